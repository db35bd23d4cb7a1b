/*
 * Routes the channel from the app settings through onPlayFromMediaId as a radio media id.
 */
package com.veldalio.radio.player

internal class PlayFromSearchRadio5(private val callback: MediaSessionCallback, private val service: PlayerService){
    fun run(): Unit {
        val radioMediaId =
                "radio-${service.appSettingsData.channelId}"
        callback.onPlayFromMediaId(radioMediaId, null)
    }
}
