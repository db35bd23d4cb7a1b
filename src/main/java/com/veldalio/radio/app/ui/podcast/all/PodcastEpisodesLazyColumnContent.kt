/*
 * When invoked on a LazyListScope, builds the podcast list in a fixed order: a row with the
 * podcast's details, a section header, one row per episode, and last the downloading indicator. A
 * single EpisodeListItemContent draws every episode row. It receives the same list twice, so its
 * last-row check lines up with the rows shown.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController

import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata

internal class PodcastEpisodesLazyColumnContent(
    private val episodes: List<Episode>?,
    private val title: String,
    private val author: String,
    private val description: String,
    private val image: String,
    private val id: Int?,
    private val podcastFollowed: List<String>,
    private val viewModel: AllPodcastViewModel,
    private val episodesProgress: Map<String, PodcastProgress?>?,
    private val mainColor: String,
    private val playingState: Int?,
    private val episodeCompleted: Map<String, PodcastProgress?>?,
    private val mainAppViewModel: MainAppViewModel,
    private val lastPlayedElement: PlayableMetadata?,
    private val dirty: Int = 0,
    private val navHostController: NavHostController
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            PodcastEpisodeItemContent(title, author, description, image, id, podcastFollowed, viewModel)
        }

        // Fixed item shown between the header and the episode list
        LazyColumn.item {
            EpisodesSectionHeader()
        }

        // With a null list no episode rows are added, but the header rows and the indicator still
        // appear.
        this.episodes?.also { episodes ->
            val content = EpisodeListItemContent(episodes, episodes, viewModel, episodesProgress, mainColor, playingState, episodeCompleted, mainAppViewModel, image, lastPlayedElement, dirty, navHostController, title)
            // No key is given, so rows are identified by their position. The content-type function
            // reports null for every row.
            LazyColumn.items(episodes.size, null, IndexedItemContentType(episodes)) { index -> content(this, index) }
        }

        LazyColumn.item {
            DownloadingIndicatorItem(viewModel, mainColor)(this)
        }
    }
}
