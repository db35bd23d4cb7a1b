/*
 * Wraps popEnterTransition in a function object with the shape of a navigation transition lambda.
 * screenWidth is fixed at construction, and the transition scope passed on each call goes unused.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavPopEnterTransition28(private val screenWidth: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        popEnterTransition(screenWidth)
}
