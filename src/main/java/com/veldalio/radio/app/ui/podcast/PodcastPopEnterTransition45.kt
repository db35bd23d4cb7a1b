/*
 * Gives navigation a callable pop-enter animation for a podcast destination, returning
 * popEnterTransition for the screen width stored in the constructor.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.popEnterTransition

internal class PodcastPopEnterTransition45 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope argument is not read, so each call yields the same transition for this width.
        return popEnterTransition(screenWidth)
    }
}
