/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.veldalio.radio.app.ui.home.content

internal object PreviewBulletinBoxNoop : () -> Unit {
    override fun invoke() {}
}
