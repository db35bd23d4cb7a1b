/*
 * A private callback object that ignores both String arguments, id and title.
 */
package com.veldalio.radio.app.ui.home.content

private object PreviewSectionPlayerBoxAction: (String, String) -> Unit {
    override fun invoke(id: String, title: String) {}
}
