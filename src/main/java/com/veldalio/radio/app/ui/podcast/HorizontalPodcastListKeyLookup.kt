/*
 * Maps a list index to the key of the podcast at that index, and an index outside items throws.
 */
package com.veldalio.radio.app.ui.podcast

import com.veldalio.radio.network.model.Podcast

internal class HorizontalPodcastListKeyLookup(
    private val key: (podcast: Podcast) -> Any,
    private val items: List<Podcast>,
) : (Int) -> Any {
    override fun invoke(value: Int): Any {
        return key(items[value])
    }
}
