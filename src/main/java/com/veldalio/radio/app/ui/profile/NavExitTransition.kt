package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to exitTransition with the width captured at construction, ignoring the scope.
 */
private class NavExitTransition(
    private val screenWidth: Int,
) : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): ExitTransition = exitTransition(screenWidth)
}
