package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavPopExitTransition4(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The scope argument is ignored; only screenWidth decides this pop-exit for the route.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition =
        popExitTransition(screenWidth)
}
