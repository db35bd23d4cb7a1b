/*
 * Wraps enterTransition in a function object with the shape of a navigation transition lambda,
 * fixing screenWidth at construction and ignoring the transition scope on each call.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavEnterTransition31(private val screenWidth: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        enterTransition(screenWidth)
}
