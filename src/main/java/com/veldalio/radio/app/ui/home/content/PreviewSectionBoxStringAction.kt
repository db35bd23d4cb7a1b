/*
 * A private callback object that ignores its one String argument.
 */
package com.veldalio.radio.app.ui.home.content

private object PreviewSectionBoxStringAction: (String) -> Unit {
    override fun invoke(it: String) {}
}
