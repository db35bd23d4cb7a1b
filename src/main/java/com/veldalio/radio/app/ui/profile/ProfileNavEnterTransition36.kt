package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavEnterTransition36(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * screenWidth is captured at construction; rebuild this object to pick up a new width.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition =
        enterTransition(screenWidth)
}
