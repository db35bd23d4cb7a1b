package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private class ProfileEnterTransition(
    private val screenWidth: Int
) : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {

    /**
     * Ignores the scope, so every entry gets the same transition from the width captured at
     * construction.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition =
        enterTransition(screenWidth)

}
