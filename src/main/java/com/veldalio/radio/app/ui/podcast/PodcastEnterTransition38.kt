/*
 * Wraps enterTransition as a function object that navigation can call each time this destination
 * enters, using the screen width fixed at construction.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.enterTransition

internal class PodcastEnterTransition38(private val screenWidth:Int) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Returning non-null EnterTransition narrows the nullable return type that Function1
        // declares, which Kotlin allows in an override.
        return enterTransition(screenWidth)
    }
}
