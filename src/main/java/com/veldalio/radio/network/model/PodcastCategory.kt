package com.veldalio.radio.network.model

/**
 * A podcast category with its first podcasts; endpoint lists all of them.
 */
data class PodcastCategory(
    val id: Int?,
    val title: String?,
    val description: String?,
    val endpoint: String?,
    val numberOfItems: Int?,
    val podcasts: List<Podcast>?
)
