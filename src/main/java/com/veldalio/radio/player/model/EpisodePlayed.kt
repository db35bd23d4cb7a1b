/*
 * Pairs an episode with its last recorded progress as one immutable value.
 */
package com.veldalio.radio.player.model

import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode

data class EpisodePlayed(
    val episode: Episode,
    val lastPlayed: PodcastProgress
)
