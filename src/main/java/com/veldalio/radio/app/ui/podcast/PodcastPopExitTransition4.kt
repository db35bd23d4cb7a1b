/*
 * Wraps popExitTransition as a function object that navigation calls when this destination leaves
 * through a pop, using the stored screen width.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.popExitTransition

internal class PodcastPopExitTransition4 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Returning ExitTransition instead of ExitTransition? is a narrowing an override may make.
        return popExitTransition(screenWidth)
    }
}
