/*
 * Holds nullable channel id and name plus podcast id and title.
 */
package com.veldalio.radio.network

data class SpeechSearch (
    val channelId: Int?,
    val channelName: String?,
    val podcastId: Int?,
    val podcastTitle: String?
)
