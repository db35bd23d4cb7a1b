/*
 * Scrolls the profile back to the top when the remembered flag is set, then clears the request on
 * the view model. scrollToTop must be called from a coroutine because the animation suspends.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel

internal class ProfileScrollToTopEffect(
    private val rememberScrolling: State<Boolean>,
    private val scrollState: ScrollState,
    private val mainAppViewModel: MainAppViewModel,
) {
    suspend fun scrollToTop() {
        if (rememberScrolling.value) {
            // setScrollTop(false) runs only after the animation finishes. If the coroutine is
            // cancelled mid-scroll, the request stays set.
            scrollState.animateScrollTo(0)
            mainAppViewModel.setScrollTop(false)
        }
    }
}
