/*
 * Loads the given last item into the player directly, without validating it or saving it as
 * recent.
 */
package com.veldalio.radio.player

import com.veldalio.radio.player.source.PlayableMetadata

internal class PlayLastItemTask(private val service: PlayerService, private val lastItem: PlayableMetadata){
    suspend fun run(){
        service.loadPlayer(lastItem)
    }
}
