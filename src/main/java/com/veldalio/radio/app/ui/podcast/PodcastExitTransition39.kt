/*
 * Wraps exitTransition as a function object that navigation calls when leaving a podcast
 * destination, passing the screen width fixed at construction.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.exitTransition

internal class PodcastExitTransition39 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Non-null ExitTransition narrows the nullable return type declared by Function1, which an
        // override may do.
        return exitTransition(screenWidth)
    }
}
