package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Adapts enterTransition(screenWidth) to the navigation lambda type. The scope argument is never
 * read.
 */
private class NavEnterTransition(
    private val screenWidth: Int,
) : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentScope<NavBackStackEntry>
    ): EnterTransition = enterTransition(screenWidth)
}
