/*
 * Navigation enter-transition callback that delegates to enterTransition, using the screen width
 * captured at construction. The animation scope is ignored, so every destination it is attached to
 * animates identically.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileEnterTransition(
    private val screenWidth: Int
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    /**
     * The scope parameter is unused, so the initial and target back-stack entries have no
     * influence on the transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        enterTransition(screenWidth)

}
