/*
 * Logging switches plus an episode progress interval; each value may be null.
 */
package com.veldalio.radio.network

data class Logging(
    val enableAWSKinesis: Boolean?,
    val enableAnalytics: Boolean?,
    val episodeProgressLogInterval: Int?
)
