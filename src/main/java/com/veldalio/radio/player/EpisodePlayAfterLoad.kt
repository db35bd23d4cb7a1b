/*
 * Private suspend extension on PlayerService that only delegates to episodePlay.
 */
package com.veldalio.radio.player

private suspend fun PlayerService.episodePlayAfterLoad() {
    episodePlay()
}
