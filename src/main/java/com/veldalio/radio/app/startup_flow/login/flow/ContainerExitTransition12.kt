/*
 * Adapts a ConfirmUserStepsFragment into a function from a back-stack transition scope to an
 * ExitTransition, so the fragment supplies the exit animation.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private class ContainerExitTransition12(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The scope argument is ignored, and the fragment property is read again on every call.
        return fragment.exitTransition
    }
}
