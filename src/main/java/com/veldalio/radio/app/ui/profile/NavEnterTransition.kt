/*
 * Adapts the top-level enterTransition function to the lambda type that navigation expects. The
 * scope is ignored, so every entry gets the same transition, computed from the screenWidth fixed
 * at construction.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class NavEnterTransition(
    private val screenWidth: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = enterTransition(screenWidth)
}
