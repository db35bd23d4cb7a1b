/*
 * After a switch between players, an UnWired item resumes at the previous player's position; any
 * other item is left where it is.
 */
package com.veldalio.radio.player

import androidx.media3.common.Player

import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.UnWiredPlayableMetadata

internal fun PlayerService.seekToPreviousPosition(lastPlayed: PlayableMetadata?, previousPlayer: Player) {
    when(lastPlayed)  {
        is UnWiredPlayableMetadata -> {
            currentPlayer.seekTo(previousPlayer.currentPosition)
        }
    }
}
