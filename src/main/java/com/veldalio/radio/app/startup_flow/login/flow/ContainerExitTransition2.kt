/*
 * Wraps a ConfirmUserStepsFragment as a function that maps a back-stack transition scope to an
 * ExitTransition taken from that fragment.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private class ContainerExitTransition2(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The scope is never read, so each call returns the fragment's current exit transition.
        return fragment.exitTransition
    }
}
