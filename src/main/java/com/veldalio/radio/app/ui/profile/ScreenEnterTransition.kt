package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Wraps enterTransition for the navigation API. The scope is ignored, so only screenWidth matters.
 */
class ScreenEnterTransition(private val screenWidth: Int) : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        return enterTransition(screenWidth)
    }
}
