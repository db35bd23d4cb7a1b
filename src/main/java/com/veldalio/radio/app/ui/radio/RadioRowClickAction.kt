/*
 * Wrapper that forwards each invocation to the supplied `onClick` callback.
 */
package com.veldalio.radio.app.ui.radio

internal class RadioRowClickAction(private val onClick: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        onClick.invoke()
    }

}
