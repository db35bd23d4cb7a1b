/*
 * Holds nullable channel and station identifiers plus an integer station type.
 */
package com.veldalio.radio.network

data class NielsenProperties (
    val channelId: String?,
    val stationId: String?,
    val stationType: Int?
)
