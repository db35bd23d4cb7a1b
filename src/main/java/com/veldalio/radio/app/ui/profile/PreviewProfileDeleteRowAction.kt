/*
 * Callback that deliberately does nothing when invoked, for places where a handler is required.
 */
package com.veldalio.radio.app.ui.profile

private object PreviewProfileDeleteRowAction : () -> Unit {
    override fun invoke() { /* do nothing */
    }
}
