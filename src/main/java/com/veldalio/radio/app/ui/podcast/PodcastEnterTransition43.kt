/*
 * Gives navigation a callable enter animation for a podcast destination, returning enterTransition
 * for the screen width stored when the object was built.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.enterTransition

internal class PodcastEnterTransition43 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope argument is not read, so every call returns the same transition for this
        // width.
        return enterTransition(screenWidth)
    }
}
