/*
 * Renders one row of the episode list. It picks the episode by index, asks the view model for more
 * episodes when the row is the last one, and hands the episode to PodcastEpisodeItem with its
 * saved progress, completion flag, playback state and the shared color, followed by a padded
 * divider. Progress and completion come from maps keyed by the episode id as a string. Transport
 * controls and repositories are taken from the two view models.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import android.support.v4.media.session.PlaybackStateCompat

import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.PodcastEpisodeItem
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata

internal class EpisodeListItemContent(
    private val items: List<Episode>,
    private val episodes: List<Episode>,
    private val viewModel: AllPodcastViewModel,
    private val episodesProgress: Map<String, PodcastProgress?>?,
    private val mainColor: String,
    private val playingState: Int?,
    private val episodeCompleted: Map<String, PodcastProgress?>?,
    private val mainAppViewModel: MainAppViewModel,
    private val image: String,
    private val lastPlayedElement: PlayableMetadata?,
    private val dirty: Int,
    private val navHostController: NavHostController,
    private val title: String
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // The parameter named items is the item scope and hides the field, so this.items is needed
        // to reach the episode list; an index past its end throws.
        val episode = this.items[index]

        // Reaching the last episode loads the next page
        if (this.episodes.lastIndex == index)
            viewModel.refreshEpisodes()

        // This is null when the map is null or has no entry for the id, and then currentDuration
        // is passed as null.
        val progress = episodesProgress?.get(episode.id.toString())

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val color = Color(AndroidColor.parseColor(mainColor))
            // Completion depends only on the key being present, so an id mapped to a null progress
            // still counts as completed.
            val isCompleted = episodeCompleted?.containsKey(episode.id.toString()) == true
            PodcastEpisodeItem(
                episode = episode,
                podcastImage = image,
                currentDuration = progress?.progress,
                playingState = playingState ?: PlaybackStateCompat.STATE_NONE,
                lastPlayedElement = lastPlayedElement,
                completedListenToBefore = isCompleted,
                color = color,
                transportControls = viewModel.musicServiceConnection.transportControls,
                appRepository = mainAppViewModel.appRepository,
                podcastManager = mainAppViewModel.podcastManager,
                onClick = PodcastEpisodeNavigation(navHostController, episode, title, image)
            )
            Divider(modifier = Modifier.fillMaxWidth().padding(20.dp))
        }
    }
}
