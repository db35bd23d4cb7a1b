/*
 * Holds a channel's id, name, two stream strings, logo and image strings, colour, policy and
 * station fields; every field is non-null and has no default.
 */
package com.veldalio.radio.network.model

data class Channel(
    val channelId: Int,
    val name: String,
    val normalStream: String,
    val highStream: String,
    val primaryLogo: String,
    val secondaryLogo: String,
    val secondarySquareLogo: String,
    val appOnBoardingImage: String,
    val mainColor: String,
    val policy: String,
    val jsonString: String,
    val stationId: String,
    val stationType: String,
    val nielsenChannelId: String,
)
