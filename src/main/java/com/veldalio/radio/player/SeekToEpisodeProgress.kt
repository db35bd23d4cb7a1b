package com.veldalio.radio.player

import com.veldalio.radio.firebase.model.PodcastProgress
import timber.log.Timber

/**
 * Sätter playerns spelstallning till tidigare åhorad position i senast spelade avsnittet/klippet av poddar
 *
 */
internal fun PlayerService.seekToEpisodeProgress(progress: PodcastProgress?){
    Timber.tag("PlayerProgressWhenClicked").i(progress.toString())
    // A null progress, or a null progress value, leaves the player where it is.
    val episodeProgress = progress?.progress
    if (episodeProgress != null)
    {
        // seekTo takes milliseconds, so the stored progress must already be in milliseconds.
        currentPlayer.seekTo(episodeProgress.toLong())
        Timber.tag("PlayerProgressWhenClicked").i(episodeProgress.toString())
    }
}
