/*
 * Wraps popEnterTransition as a function object that navigation calls when this destination
 * reappears after a pop, using the screen width fixed at construction.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.popEnterTransition

internal class PodcastPopEnterTransition40 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Non-null EnterTransition narrows the nullable return type declared by Function1.
        return popEnterTransition(screenWidth)
    }
}
