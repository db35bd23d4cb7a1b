/*
 * Pairs an advertising id with a nullable limit-ad-tracking flag.
 */
package com.veldalio.radio.app.utils

data class AdInfo(
    val id: String,
    val isLimitedAdTracking: Boolean?
)
