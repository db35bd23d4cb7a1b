/*
 * Describes one stream by bitrate, id, quality, type and URL, each nullable.
 */
package com.veldalio.radio.network

data class Stream (
    val bitrate: Int?,
    val id: Int?,
    val quality: String?,
    val type: String?,
    val url: String?
)
