/*
 * Supplies navigation with a callable that returns popEnterTransition for the screen width
 * captured at construction, used wherever this object is registered as an enter animation.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.popEnterTransition

internal class PodcastEnterTransition50 (private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The result depends only on screenWidth, so one instance gives the same transition every
        // call.
        return popEnterTransition(screenWidth)
    }
}
