/*
 * Fits the shared popExitTransition to the navigation lambda shape, using the screen width
 * captured at construction and ignoring the scope.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal class ProfileNavPopExitTransition19(private val screenWidth: Int) {
    operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return popExitTransition(screenWidth)
    }
}
