package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavExitTransition32(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The exit keeps the width passed in, even if the window later changes size.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition =
        exitTransition(screenWidth)
}
