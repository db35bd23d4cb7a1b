/*
 * Adapts the top-level popEnterTransition function to the lambda type that navigation expects for
 * back navigation. The scope is ignored, so every entry gets the same transition, built from the
 * fixed screenWidth.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class NavPopEnterTransition(
    private val screenWidth: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = popEnterTransition(screenWidth)
}
