/*
 * Draws the play control for one episode row in Compose, choosing its look from the last played
 * element and the session's playing state. The state matters only when the last played element is
 * this episode: buffering shows a spinner, playing shows a pause icon, and anything else shows a
 * play arrow. Other episodes always show the play arrow.
 */
package com.veldalio.radio.app.ui.podcast

import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.PlayableMetadata

class PodcastEpisodePlayButton(private val lastPlayedElement: PlayableMetadata?, private val episode: Episode, private val playingState: Int) {
    @Composable
    operator fun invoke() {
        when {
            // The type check also smart-casts lastPlayedElement so that episodeId can be read;
            // this works because it is a private val.
            lastPlayedElement is EpisodePlayableMetadata && lastPlayedElement.episodeId == episode.id -> {
                when (playingState) {
                    // The spinner is 35dp against the icons' 48dp, so the control shrinks slightly
                    // while buffering.
                    STATE_BUFFERING -> CircularProgressIndicator(
                        color = Color.Black,
                        modifier = Modifier.then(Modifier.size(35.dp))
                    )
                    else -> Icon(
                        imageVector = when (playingState) {
                            STATE_PLAYING -> when {
                                lastPlayedElement is EpisodePlayableMetadata && lastPlayedElement.episodeId == episode.id -> Icons.Rounded.Pause
                                else -> Icons.Rounded.PlayArrow
                            }
                            else -> Icons.Rounded.PlayArrow
                        },
                        contentDescription = "Avspillingsknapp",
                        modifier = Modifier.then(Modifier.size(48.dp))
                    )
                }
            }
            else -> Icon(
                imageVector = Icons.Rounded.PlayArrow,
                contentDescription = "Avspillingsknapp",
                modifier = Modifier.then(Modifier.size(48.dp))
            )
        }
    }
}
