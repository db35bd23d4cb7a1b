/*
 * Wraps a no-argument callback and forwards each invocation to it unchanged.
 */
package com.veldalio.radio.app.ui.home.content

internal class SectionPlayerItemClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
