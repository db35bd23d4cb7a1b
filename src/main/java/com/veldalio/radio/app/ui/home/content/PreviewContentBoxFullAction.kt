/*
 * A private callback object that takes no arguments and does nothing.
 */
package com.veldalio.radio.app.ui.home.content

private object PreviewContentBoxFullAction : () -> Unit {
    override fun invoke() {}
}
