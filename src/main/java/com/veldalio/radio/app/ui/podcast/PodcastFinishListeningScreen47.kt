/*
 * Adapts FinishListeningContainer to the composable content signature that navigation expects,
 * holding the activity, colour string and controller so each composition only forwards them.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.mine.FinishListeningContainer

internal class PodcastFinishListeningScreen47 (private val mainActivity: MainActivity,
                                 private val mainColor: String,
                                 private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        // The container receives the activity's Application as well as the activity itself;
        // nothing is taken from the back stack entry.
        FinishListeningContainer(mainActivity.application, mainColor, navHostController, mainActivity)
    }
}
