/*
 * Adapts the top-level exitTransition function to the lambda type that navigation expects. The
 * scope is ignored, so every entry gets the same transition, computed from the screenWidth fixed
 * at construction.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class NavExitTransition(
    private val screenWidth: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = exitTransition(screenWidth)
}
