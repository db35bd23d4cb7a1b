/*
 * Holds the controller, colour string and activity so navigation can call this object as
 * composable content that shows PodcastFollowContainer.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.mine.PodcastFollowContainer

internal class PodcastFollowScreen42 (private val navHostController: NavHostController,
                                 private val mainColor: String, private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        // Values are forwarded in constructor order; the back stack entry and scope are not read.
        PodcastFollowContainer(navHostController, mainColor, mainActivity)
    }
}
