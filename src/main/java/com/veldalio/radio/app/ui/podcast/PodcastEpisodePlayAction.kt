/*
 * Handles a tap on an episode's play control through the media session's transport controls. If
 * this episode is the one last played, it asks for playback when the state is none or paused and
 * pauses when playing or buffering; other states do nothing. Otherwise it requests this episode by
 * its media id. A null transportControls makes every branch a no-op.
 */
package com.veldalio.radio.app.ui.podcast

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_NONE
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING

import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.PlayableMetadata

class PodcastEpisodePlayAction(private val lastPlayedElement: PlayableMetadata?, private val episode: Episode, private val playingState: Int, private val transportControls: MediaControllerCompat.TransportControls?) : () -> Unit {
    override fun invoke() {
        when {
            lastPlayedElement is EpisodePlayableMetadata && lastPlayedElement.episodeId == episode.id -> {
                when (playingState) {
                    STATE_NONE, STATE_PAUSED -> transportControls?.playFromMediaId("episode-${episode.id}",null)
                    STATE_PLAYING, STATE_BUFFERING -> transportControls?.pause()
                }
            }
            else -> transportControls?.playFromMediaId("episode-${episode.id}",null)
        }
    }
}
