/*
 * Logs a download with podcast and episode elements; the action defaults to "podcast_downloaded",
 * so podcast is passed by name.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

class PodcastDownloadEvent(
    action: String = "podcast_downloaded", val podcast: PodcastEpisodeElement,
    val episode: PodcastEpisodeElement
) : BaseLog(action)
