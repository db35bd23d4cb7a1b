package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavEnterTransition31(private val screenWidth: Int) :
    (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The enter transition depends only on screenWidth; the scope's initial and target entries are
     * never read.
     */
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition =
        enterTransition(screenWidth)
}
