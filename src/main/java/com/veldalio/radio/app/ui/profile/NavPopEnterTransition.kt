package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to popEnterTransition. The width is captured once at construction and never
 * recomputed.
 */
private class NavPopEnterTransition(
    private val screenWidth: Int,
) : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): EnterTransition = popEnterTransition(screenWidth)
}
