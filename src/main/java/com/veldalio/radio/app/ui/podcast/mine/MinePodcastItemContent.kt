/*
 * Renders one episode of a lazy list by index: it looks up the episode, finds its saved progress
 * and completed state by the episode id as a string, and passes these with the playing state, the
 * parsed colour and services from both view models to PodcastEpisodeItem, using a
 * MinePodcastEpisodeClick as the click handler and adding a padded divider underneath.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.PodcastEpisodeItem
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata

class MinePodcastItemContent(
    private val items: List<Episode>,
    private val episodesProgress: Map<String, PodcastProgress>?,
    private val color: String,
    private val playingState: Int?,
    private val episodesCompleted: Map<String, PodcastProgress>?,
    private val viewModel: MinePodcastViewModel,
    private val mainAppViewModel: MainAppViewModel,
    private val lastPlayedElement: PlayableMetadata?,
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // An index outside items throws IndexOutOfBoundsException, so the list's item count must
        // match items.size.
        val episode = items[index]
        // The progress maps are keyed by the id's string form, so a null map or a missing entry
        // gives null progress.
        val episodeProgress: PodcastProgress? = episodesProgress?.get(episode.id.toString())

        Column(modifier = Modifier.fillMaxWidth()) {
            // A null playingState is passed as 0, and a null completed map counts as not
            // completed. color must be a string that Color.parseColor accepts, such as "#1A2B3C",
            // or composition throws IllegalArgumentException.
            PodcastEpisodeItem(
                episode = episode,
                currentDuration = episodeProgress?.progress,
                playingState = playingState ?: 0,
                lastPlayedElement = lastPlayedElement,
                completedListenToBefore = episodesCompleted?.containsKey(
                    episode.id.toString()
                ) ?: false,
                color = Color(android.graphics.Color.parseColor(color)),
                transportControls = viewModel.musicServiceConnection.transportControls,
                appRepository = mainAppViewModel.appRepository,
                podcastManager = mainAppViewModel.podcastManager,
                onClick = MinePodcastEpisodeClick(
                    navHostController,
                    episode = episode
                )
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        20.dp
                    )
            )
        }
    }
}
