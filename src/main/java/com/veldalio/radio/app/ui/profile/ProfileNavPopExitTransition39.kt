package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavPopExitTransition39(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * The width is read from the constructor, so a resized window still uses the earlier value.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition =
        popExitTransition(screenWidth)
}
