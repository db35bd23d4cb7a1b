/*
 * Renders one search suggestion row in a lazy grid, where the grid index picks a string from
 * items. AutoSearchLine shows that string with a divider beneath it, stacked in a full-width
 * Column aligned to the top and start. The click handler is a new SearchCategoryClick built for
 * each row from the view model, the suggestion text, the NavHostController and the FocusManager.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel

@ExperimentalFoundationApi
internal class AllPodcastsSearchContent(
    private val items: List<String>,
    private val viewModel: PodcastCategoriesViewModel,
    private val navHostController: NavHostController,
    private val focusManager: FocusManager,
) {

    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
        // p2 must be a valid index into items, and p1 is unused.
        val item = items[p2]

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AutoSearchLine(
                searchLine = item,
                onClick = SearchCategoryClick(
                    viewModel,
                    item,
                    navHostController,
                    focusManager,
                ),
            )
            // The divider is inset 10 dp on each side, so it stops short of the row edges.
            Divider(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp))
        }
    }

}
