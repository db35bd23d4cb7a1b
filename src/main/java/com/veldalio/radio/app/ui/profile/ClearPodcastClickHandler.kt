/*
 * Wraps the clear-podcast callback as a plain no-argument function and forwards each call to it.
 */
package com.veldalio.radio.app.ui.profile

internal class ClearPodcastClickHandler(
    private val onClearPodcastClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClearPodcastClick()
    }
}
