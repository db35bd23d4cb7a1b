/*
 * Adapts exitTransition to the function type a navigation destination's exit transition slot
 * takes, fixing the screen width given at construction for every call.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

class ScreenExitTransition(private val screenWidth: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return exitTransition(screenWidth)
    }
}
