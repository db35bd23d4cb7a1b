/*
 * Builds the lazy-list content for the downloaded-episodes screen as a reusable function object.
 * The composable wrapper remembers one DownloadEpisodeListContent per set of inputs, so
 * recompositions get the same lambda back until any argument changes. When the list calls it on
 * its LazyListScope, it emits one row per episode (an episode item followed by a divider), a
 * single placeholder item when the list is empty, and nothing when the list is null. Each row
 * looks up its playback progress and completion state by the string form of the episode id.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.veldalio.radio.app.main.podcast.downloaded.DownloadedViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.PodcastEpisodeItem
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata

@Composable
internal fun rememberDownloadEpisodeListContent(
    downloadedEpisodes: ArrayList<Episode>?,
    episodeProgress: Map<String, PodcastProgress>?,
    color: String,
    playingState: Int?,
    episodeCompleted: Map<String, PodcastProgress>?,
    viewModel: DownloadedViewModel,
    mainAppViewModel: MainAppViewModel,
    lastPlayedElement: PlayableMetadata?,
    navHostController: NavHostController,
): LazyListScope.() -> Unit {
    // All nine parameters are keys, compared by equals, so changing any one of them creates a new
    // content object and the list gets new content.
    return remember(
        downloadedEpisodes,
        episodeProgress,
        color,
        playingState,
        episodeCompleted,
        viewModel,
        mainAppViewModel,
        lastPlayedElement,
        navHostController,
    ) {
        DownloadEpisodeListContent(
            downloadedEpisodes = downloadedEpisodes,
            episodeProgress = episodeProgress,
            color = color,
            playingState = playingState,
            episodeCompleted = episodeCompleted,
            viewModel = viewModel,
            mainAppViewModel = mainAppViewModel,
            lastPlayedElement = lastPlayedElement,
            navHostController = navHostController,
        )
    }
}

/**
 * Holds a snapshot of the screen inputs and acts as the LazyListScope content lambda, so the
 * row-building logic lives outside the composable body.
 */
private class DownloadEpisodeListContent(
    private val downloadedEpisodes: ArrayList<Episode>?,
    private val episodeProgress: Map<String, PodcastProgress>?,
    private val color: String,
    private val playingState: Int?,
    private val episodeCompleted: Map<String, PodcastProgress>?,
    private val viewModel: DownloadedViewModel,
    private val mainAppViewModel: MainAppViewModel,
    private val lastPlayedElement: PlayableMetadata?,
    private val navHostController: NavHostController,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null list emits no items at all, not even the empty placeholder; only a non-null empty
        // list shows it.
        downloadedEpisodes?.let { localEpisodes ->
            if (localEpisodes.isNotEmpty()) {
                lazyColumn.items(localEpisodes) { episode ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Missing progress maps or ids fall back to 0 and false, and a null
                        // playing state to 0. The colour string is parsed again for every row, and
                        // parseColor throws IllegalArgumentException for text it cannot read, such
                        // as "red1". Each row gets its own navigation action built from its
                        // episode.
                        PodcastEpisodeItem(
                            modifier = Modifier.fillMaxWidth(),
                            episode = episode,
                            currentDuration = episodeProgress?.get(episode.id.toString())?.progress
                                ?: 0,
                            color = Color(android.graphics.Color.parseColor(color)),
                            playingState = playingState ?: 0,
                            lastPlayedElement = lastPlayedElement,
                            completedListenToBefore = episodeCompleted?.containsKey(episode.id.toString())
                                ?: false,
                            transportControls = viewModel.musicServiceConnection.transportControls,
                            appRepository = mainAppViewModel.appRepository,
                            podcastManager = mainAppViewModel.podcastManager,
                            onClick = episode.podcastEpisodeNavigation(navHostController = navHostController)
                        )
                        // padding applies 20 dp on every side, so each divider is inset
                        // horizontally and spaced vertically from the rows around it.
                        Divider(
                            Modifier
                                .fillMaxWidth()
                                .padding(Dp(20f))
                        )
                    }
                }
            } else {
                // Placeholder shown when there are no downloaded episodes.
                lazyColumn.item { EmptyDownloadedEpisodesItem() }
            }
        }
    }
}
