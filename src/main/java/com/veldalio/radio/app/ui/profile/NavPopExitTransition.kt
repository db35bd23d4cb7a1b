package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to popExitTransition with the captured screen width and never reads the animation
 * scope.
 */
private class NavPopExitTransition(
    private val screenWidth: Int,
) : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): ExitTransition = popExitTransition(screenWidth)
}
