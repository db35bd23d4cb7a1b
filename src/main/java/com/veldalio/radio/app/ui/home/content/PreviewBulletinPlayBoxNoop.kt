/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.veldalio.radio.app.ui.home.content

internal object PreviewBulletinPlayBoxNoop : () -> Unit {
    override fun invoke() {}
}
