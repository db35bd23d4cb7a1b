/*
 * Scrolls the current-episode screen back to offset 0 when a scroll-to-top request is pending,
 * then clears that request in the main view model.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel

suspend fun podcastCurrentEpisodeScrollToTop(
    rememberScrolling: State<Boolean>,
    rememberScrollState: ScrollState,
    mainAppViewModel: MainAppViewModel,
) {
    if (rememberScrolling.value == true) {
        rememberScrollState.animateScrollTo(0)
        // This is cleared only after the animation finishes, so a cancelled scroll leaves the
        // request set.
        mainAppViewModel.setScrollTop(false)
    }
}
