/*
 * Adapts PodcastLayoutContainer to navigation's composable content signature, fixing the channel
 * id, colour string, activity and controller when the object is built.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity

internal class PodcastLayoutScreen5 (private val channelId: Int, private val mainColor: String,
                                 private val mainActivity: MainActivity,
                                 private val navHostController: NavHostController) {
    /**
     * Every composition passes the channelId given at construction, so showing another channel
     * needs a new instance rather than a route argument.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        // The third parameter keeps its default value
        PodcastLayoutContainer(channelId, mainColor, mainActivity = mainActivity, navHostController = navHostController)
    }
}
