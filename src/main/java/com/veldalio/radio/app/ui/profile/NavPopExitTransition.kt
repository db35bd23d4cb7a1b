/*
 * Adapts the top-level popExitTransition function to the lambda type that navigation expects for
 * back navigation. The scope is ignored, so every entry gets the same transition, built from the
 * fixed screenWidth.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class NavPopExitTransition(
    private val screenWidth: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = popExitTransition(screenWidth)
}
