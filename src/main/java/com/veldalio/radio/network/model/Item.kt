package com.veldalio.radio.network.model

/**
 * One entry of a home content section (a clip, news item, podcast or music item); a full content item draws
 * overlayImage over its image.
 */
data class Item(
    val id: String,
    val title: String,
    val subtitle: String?,
    val artist: String?,
    val type: String?,
    val imageUrl: String?,
    val publishDate: String?,
    val audio: List<Audio>?,
    val sponsors: List<Sponsors>?,
    val overlayImage: ContentOverlayImage
)
