/*
 * Empty callback that ignores every invocation, for places where a handler must be supplied.
 */
package com.veldalio.radio.app.ui.profile

private object PreviewProfileScreenAction4: () -> Unit {
    override fun invoke() {}
}
