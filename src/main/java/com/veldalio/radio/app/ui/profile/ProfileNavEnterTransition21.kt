/*
 * Fits the shared enterTransition to the navigation lambda shape, using the screen width captured
 * at construction and ignoring the scope.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavEnterTransition21(private val screenWidth: Int) {
    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return enterTransition(screenWidth)
    }
}
