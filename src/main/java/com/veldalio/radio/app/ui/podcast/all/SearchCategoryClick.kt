/*
 * Click handler that runs a full view-model search for a fixed category string, passing the nav
 * controller along, then clears focus. Unlike SearchBarItem, it posts no search state.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel

class SearchCategoryClick(
    private val viewModel: PodcastCategoriesViewModel,
    private val item: String,
    private val navHostController: NavHostController,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        viewModel.search(
            item,
            navHostController
        )
        focusManager.clearFocus()
    }
}
