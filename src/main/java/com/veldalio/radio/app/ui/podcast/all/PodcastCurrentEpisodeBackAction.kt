/*
 * Handles back for the current-episode screen by popping the navigation back stack at most once.
 * The shared mutable state records the pop, so repeated back presses do not remove further
 * screens.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class PodcastCurrentEpisodeBackAction(
    private val navHostController: NavHostController,
    private val popBackStackOnceState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Pops the back stack only on the first call.
        if (!isPodcastCurrentEpisodePopBackStackOnce(state = this.popBackStackOnceState)) {
            this.navHostController.popBackStack()
            // This is set after the pop, so the flag stays false if popBackStack throws. Until the
            // state is set back to false, later calls do nothing.
            setPodcastCurrentEpisodePopBackStackOnce(
                state = this.popBackStackOnceState,
                value = true,
            )
        }
    }
}
