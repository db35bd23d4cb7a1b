/*
 * Binds one podcast to a click callback so it can serve as a no-argument click handler.
 */
package com.veldalio.radio.app.ui.podcast

import com.veldalio.radio.network.model.Podcast

internal class HorizontalPodcastClickAction(
    private val onClick: (podcast: Podcast) -> Unit,
    private val podcast: Podcast,
) : () -> Unit {
    override fun invoke() {
        onClick(podcast)
    }
}
