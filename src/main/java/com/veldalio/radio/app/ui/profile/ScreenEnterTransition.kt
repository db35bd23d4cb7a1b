/*
 * Adapts enterTransition to the function type a navigation destination's enter transition slot
 * takes, fixing the screen width given at construction for every call.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

class ScreenEnterTransition(private val screenWidth: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return enterTransition(screenWidth)
    }
}
