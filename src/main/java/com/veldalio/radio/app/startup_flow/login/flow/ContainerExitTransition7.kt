/*
 * Turns a ConfirmUserStepsFragment into a function from a back-stack transition scope to an
 * ExitTransition, and the fragment provides the exit animation.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private class ContainerExitTransition7(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The scope is unused, and the property is fetched afresh each time the function runs.
        return fragment.exitTransition
    }
}
