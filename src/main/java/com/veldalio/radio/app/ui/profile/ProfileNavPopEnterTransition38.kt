package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavPopEnterTransition38(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The result depends solely on the captured screenWidth, not on which entry the scope holds.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition =
        popEnterTransition(screenWidth)
}
