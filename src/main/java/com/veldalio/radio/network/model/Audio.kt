/*
 * Describes an audio item's metadata and URL; every field may be null.
 */
package com.veldalio.radio.network.model

data class Audio(
    val date: String?,
    val description: String?,
    val duration: Int?,
    val id: Int?,
    val title: String?,
    val url: String?
)
