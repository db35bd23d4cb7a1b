/*
 * Advertising id plus a limited-tracking flag that may be null.
 */
package com.veldalio.radio.network.ad

data class AdData(
    val id: String,
    val isLimitedAdTracking: Boolean?
)
