/*
 * Renders one podcast tile of a lazy grid, where the grid index selects a Podcast from items. The
 * image URL gets a fixed query suffix appended, and a missing title becomes empty. A click clears
 * focus first, then builds a PodcastEpisodesNavigation for that podcast and invokes it at once.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.podcast.PodcastItem
import com.veldalio.radio.network.model.Podcast

@ExperimentalFoundationApi
internal class AllPodcastsPodcastContent(
    private val items: List<Podcast>,
    private val focusManager: FocusManager,
    private val navHostController: NavHostController,
) {

    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
        // p1 is unused, and p2 must lie within items.
        val item = items[p2]
        PodcastItem(
            // Ask for a square image with a height of 320
            image = item.imageUrl + "?h=320&ar=1x1",
            title = item.title.orEmpty(),
            onClick = {
                // Clears whatever currently holds focus before opening the episodes.
                focusManager.clearFocus()
                PodcastEpisodesNavigation(navHostController, item)()
            },
        )
    }

}
