package com.veldalio.radio.network.model

/**
 * One podcast as the API lists it. A single podcast (getSinglePodcast) also carries a page of its episodes in items,
 * and endpoint then names the next page.
 */
data class Podcast(
    val id: Int?,
    val title: String?,
    val author: String?,
    val description: String,
    val endpoint: String?,
    val imageUrl: String?,
    val numberOfItems: Int?,
    val channelId: Int?,
    val enrichedAdMetadata: Boolean?,
    val items: List<Episode>?
)
