/*
 * Scrolls the podcast categories grid back to its first item when a scroll-to-top request is
 * pending, then clears that request in the main view model.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State

import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel

suspend fun podcastCategoriesScrollToTop(
    rememberScrolling: State<Boolean>,
    lazyList: LazyGridState,
    mainAppViewModel: MainAppViewModel,
) {
    if (rememberScrolling.value == true) {
        lazyList.animateScrollToItem(0, 0)
        // This is cleared only after the animation finishes, so a cancelled scroll leaves the
        // request set.
        mainAppViewModel.setScrollTop(false)
    }
}
