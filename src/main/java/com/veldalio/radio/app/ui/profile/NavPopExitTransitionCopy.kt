/*
 * A file-private adapter that produces the same popExitTransition as NavPopExitTransition,
 * computed from the screenWidth fixed at construction. Because the class is private, only code in
 * this file can create it.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private class NavPopExitTransitionCopy(
    private val screenWidth: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = popExitTransition(screenWidth)
}
