/*
 * Wraps popExitTransition as a function object so a podcast destination animates out on back
 * navigation according to the screen width given at construction.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.popExitTransition

internal class PodcastPopExitTransition46 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Non-null ExitTransition narrows the nullable result type that Function1 declares.
        return popExitTransition(screenWidth)
    }
}
