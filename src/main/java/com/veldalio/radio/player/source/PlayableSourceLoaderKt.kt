/*
 * Converts an episode, and optionally its podcast, into episode metadata, replacing missing values
 * with empty strings or zero.
 */
@file:JvmName("PlayableSourceLoaderKt")

package com.veldalio.radio.player.source

import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.Podcast

fun transformEpisodeToMetadata(
    mediaId: String,
    episode: Episode,
    podcast: Podcast? = null
): EpisodePlayableMetadata {
    // The podcast's channelId wins over the episode's inHouseId, while the episode image wins over
    // the podcast's. Without a podcast the podcast title is empty.
    return EpisodePlayableMetadata(
        id = mediaId,
        stream = episode.url ?: "",
        episodeId = episode.id ?: 0,
        title = episode.title ?: "",
        publishedDate = episode.publishedDate ?: "",
        duration = episode.duration ?: 0,
        podcastId = episode.podcastId ?: 0,
        podcastTitle = podcast?.title ?: "",
        enrichedAdMetadata = (episode.enrichedAdMetadata ?: false),
        description = episode.description ?: "",
        inHouseId = podcast?.channelId?.toInt() ?: episode.inHouseId,
        image = episode.imageUrl ?: podcast?.imageUrl ?: ""
    )
}
