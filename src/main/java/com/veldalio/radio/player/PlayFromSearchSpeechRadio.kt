/*
 * Plays the channel a speech search resolved to by passing a radio media id built from its
 * channelId to onPlayFromMediaId.
 */
package com.veldalio.radio.player

import com.veldalio.radio.network.SpeechSearch

internal class PlayFromSearchSpeechRadio(private val callback: MediaSessionCallback, private val speech: SpeechSearch){
    fun run(): Unit {
        val radioMediaId =
                "radio-${speech.channelId}"
        callback.onPlayFromMediaId(radioMediaId, null)
    }
}
