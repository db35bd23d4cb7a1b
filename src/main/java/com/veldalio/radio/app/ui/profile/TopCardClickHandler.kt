/*
 * Wraps the top-card click callback as a plain no-argument function and forwards each call to it.
 */
package com.veldalio.radio.app.ui.profile

internal class TopCardClickHandler(
    private val topCardClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        topCardClick()
    }
}
