/*
 * Runs checkForCastSession with the item first, then starts playback with radioPlay.
 */
package com.veldalio.radio.player

import com.veldalio.radio.player.source.PlayableMetadata

private suspend fun PlayerService.loadPlayerItem(item: PlayableMetadata) {
    checkForCastSession(item)
    radioPlay()
}
