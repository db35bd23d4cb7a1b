/*
 * Holds the data for a playable podcast episode. It passes podcastTitle to the parent in the same
 * position where ClipPlayableMetadata passes its subtitle.
 */
package com.veldalio.radio.player.source

class EpisodePlayableMetadata(
    id: String,
    stream: String,
    val episodeId: Int,
    title: String,
    val publishedDate: String,
    duration: Int,
    val podcastId: Int,
    val podcastTitle: String,
    val enrichedAdMetadata: Boolean,
    val description: String,
    val inHouseId: Int?,
    image: String
) :
    UnWiredPlayableMetadata(
        id,
        stream,
        duration,
        title,
        podcastTitle,
        image
    )
