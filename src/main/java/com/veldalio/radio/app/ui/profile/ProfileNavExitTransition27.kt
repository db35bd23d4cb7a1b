/*
 * Wraps exitTransition in a function object with the shape of a navigation transition lambda,
 * fixing screenWidth at construction and ignoring the transition scope on each call.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavExitTransition27(private val screenWidth: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        exitTransition(screenWidth)
}
