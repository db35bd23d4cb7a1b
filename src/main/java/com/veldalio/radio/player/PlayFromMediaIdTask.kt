/*
 * Starts playback for a media id that the session asks for.
 */
package com.veldalio.radio.player

import android.os.Bundle

internal class PlayFromMediaIdTask(private val service: PlayerService, private val mediaId: String, private val extras: Bundle?){
    suspend fun run(){
        // If validate returns null the task ends here, so nothing is stored or loaded.
        val playableMetadata = service.playableSourceLoader.validate(mediaId, extras) ?: return
        service.storage.saveRecentPlayedElement(playableMetadata)
        service.loadPlayer(playableMetadata)
    }
}
