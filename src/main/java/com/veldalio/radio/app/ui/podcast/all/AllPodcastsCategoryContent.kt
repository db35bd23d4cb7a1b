/*
 * Renders one podcast category row of a lazy grid: the grid passes an index, and the matching
 * PodcastCategory from items is handed to PodcastListBox. A missing title, description or podcast
 * list falls back to an empty value, and a missing count falls back to 0. Both click handlers use
 * the same NavHostController, and only PodcastClick also gets the FocusManager.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.podcast.PodcastListBox
import com.veldalio.radio.network.model.PodcastCategory

@ExperimentalFoundationApi
internal class AllPodcastsCategoryContent(
    private val items: List<PodcastCategory>,
    private val mainColor: String,
    private val navHostController: NavHostController,
    private val focusManager: FocusManager,
) {

    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
        // p2 must be a valid index into items or the list read throws, and p1 is not used.
        val item = items[p2]
        PodcastListBox(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            title = item.title.orEmpty(),
            description = item.description.orEmpty(),
            podcasts = item.podcasts.orEmpty(),
            numberOfItems = item.numberOfItems ?: 0,
            mainColor = mainColor,
            onAllCategoryClick = CategoryNavigation(navHostController, item),
            onClick = PodcastClick(navHostController, focusManager)
        )
    }

}
