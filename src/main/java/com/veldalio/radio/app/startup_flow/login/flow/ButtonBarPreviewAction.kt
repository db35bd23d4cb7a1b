/*
 * Provides a single shared no-argument action whose invoke does nothing.
 */
package com.veldalio.radio.app.startup_flow.login.flow

private object ButtonBarPreviewAction : () -> Unit {
    override fun invoke() {}
}
