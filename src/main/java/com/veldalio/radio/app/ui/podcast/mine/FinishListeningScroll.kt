/*
 * Animates the list back to its first item when the scroll-to-top flag is on, then turns that flag
 * off in the view model.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel

internal suspend fun LazyListState.finishListeningScroll(
    rememberScrolling: State<Boolean>,
    mainAppViewModel: MainAppViewModel
) {
    if (rememberScrolling.value == true) {
        // This call suspends until the animation ends. If the coroutine is cancelled first, the
        // flag stays true.
        animateScrollToItem(0, 0)
        mainAppViewModel.setScrollTop(false)
    }
}
