package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Behaves the same as NavPopExitTransition: both call popExitTransition with the captured screen
 * width.
 */
private class NavPopExitTransitionCopy(
    private val screenWidth: Int,
) : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): ExitTransition = popExitTransition(screenWidth)
}
