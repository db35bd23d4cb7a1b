/*
 * Plays an episode found by search through the normal media-id path.
 */
package com.veldalio.radio.player

import com.veldalio.radio.network.model.Episode

internal class PlayFromSearchEpisode(private val callback: MediaSessionCallback, private val firstItem: Episode){
    fun run(): Unit {
        // An episode id of 42 yields "episode-42".
        val podcastMediaId =
                "episode-${firstItem.id}"
        callback.onPlayFromMediaId(podcastMediaId, null)
    }
}
