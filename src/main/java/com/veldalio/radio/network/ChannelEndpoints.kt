/*
 * Per-channel content addresses keyed by id; every field may be null.
 */
package com.veldalio.radio.network

data class ChannelEndpoints(
    val id: Int?,
    val homeContent: String?,
    val discoverContent: String?,
    val lastPlayed: String?
)
