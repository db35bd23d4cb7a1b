/*
 * Gives navigation a callable exit animation for a podcast destination, returning exitTransition
 * computed from the screen width stored in the constructor.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.exitTransition

internal class PodcastExitTransition44 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The scope passed in is not consulted, so the transition depends only on screenWidth.
        return exitTransition(screenWidth)
    }
}
