/*
 * Fills a lazy list with one entry per played episode, each an episode item followed by a divider.
 * The constructor takes everything the rows need, and invoke receives the LazyListScope from a
 * LazyColumn content block. For each episode, progress and completion are looked up in the two
 * maps using the episode id as a string. Tapping a row builds a query-string route to the
 * "podcastEpisode" screen from the episode's own fields.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.veldalio.radio.app.main.podcast.finish_listening.FinishListeningViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.PodcastEpisodeItem
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.player.model.EpisodePlayed
import com.veldalio.radio.player.source.PlayableMetadata
import org.jsoup.Jsoup

/**
 * Implements Function1 so an instance can be passed directly as LazyColumn content; every field is
 * a val, so rows reflect only the data given at construction.
 */
internal class FinishListeningLazyColumn(
    private val episodeCategories: List<EpisodePlayed>?,
    private val episodeProgress: Map<String, PodcastProgress?>?,
    private val color: String,
    private val playingState: Int?,
    private val episodeCompleted: Map<String, PodcastProgress?>?,
    private val viewModel: FinishListeningViewModel,
    private val mainAppViewModel: MainAppViewModel,
    private val lastPlayedElement: PlayableMetadata?,
    private val navHostController: NavHostController
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // A null list adds no items at all, leaving the column empty.
        episodeCategories?.let { elements ->
            lazyListScope.items(elements) { item ->
                val id = item.episode.id.toString()
                // Null when the map is null, the id is absent, or the stored PodcastProgress is
                // null; such episodes are still shown, with a null current duration.
                val episodeProgressValue = episodeProgress?.get(id)?.progress
                // Episodes with a recorded progress of zero are not shown
                if (episodeProgressValue != null && episodeProgressValue == 0) {
                    // Only leaves this item's content lambda, so the list slot still exists but
                    // draws nothing, not even a divider.
                    return@items
                }

                Column(
                    Modifier
                        .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    // A null playingState is passed as 0, and an episode counts as completed
                    // whenever its id is a key of episodeCompleted, even if the mapped value is
                    // null. parseColor throws IllegalArgumentException for an unrecognised colour
                    // string. In the click route, each text value goes through Uri.encode so
                    // characters such as & or ? cannot split the query. Jsoup first reduces the
                    // description's HTML to plain text. podcastTitle is always a single space, and
                    // duration is multiplied by 1000, so 90 becomes 90000, with null sent as 0.
                    PodcastEpisodeItem(
                        episode = item.episode,
                        currentDuration = episodeProgressValue,
                        lastPlayedElement = lastPlayedElement,
                        completedListenToBefore = episodeCompleted?.containsKey(item.episode.id.toString()) ?: false,
                        color = Color(android.graphics.Color.parseColor(color)),
                        playingState = playingState ?: 0,
                        transportControls = viewModel.musicServiceConnection.transportControls,
                        appRepository = mainAppViewModel.appRepository,
                        podcastManager = mainAppViewModel.podcastManager,
                        onClick = {
                            val id = item.episode.id
                            val title = item.episode.title
                            val podcastTitle = " "
                            val description = item.episode.description
                            val date = item.episode.publishedDate
                            val duration = item.episode.duration
                            val image = item.episode.imageUrl
                            val url = item.episode.url
                            navHostController.navigate("podcastEpisode?id=${id}&title=${
                                Uri.encode(
                                    title
                                )
                            }&podcastTitle=${Uri.encode(podcastTitle)}&description=${
                                Uri.encode(
                                    Jsoup.parse(description ?: "").text()
                                )
                            }&date=${Uri.encode(date)}&duration=${
                                if (duration != null) {
                                    duration * 1000
                                } else {
                                    0
                                }
                            }&image=${
                                Uri.encode(
                                    image ?: ""
                                )
                            }&url=${Uri.encode(url)}")
                        }
                    )
                    // Drawn inside the same Column, so every shown episode is followed by a padded
                    // divider, including the last one.
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                    )
                }
            }
        }
    }
}
