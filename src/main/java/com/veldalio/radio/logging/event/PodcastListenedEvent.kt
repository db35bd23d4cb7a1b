/*
 * Logs a listen with podcast and episode elements; the action defaults to "podcast_listened", so
 * podcast is passed by name.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

class PodcastListenedEvent(
    action: String = "podcast_listened", val podcast: PodcastEpisodeElement,
    val episode: PodcastEpisodeElement
) : BaseLog(action)
