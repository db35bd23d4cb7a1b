package com.veldalio.radio.network.model

/**
 * One podcast as the API lists it; every field may be missing from the JSON.
 */
data class Podcast(
    val id: Int?,
    val title: String?,
    val author: String?,
    val description: String?,
    val endpoint: String?,
    val imageUrl: String?,
    val numberOfItems: Int?
)
