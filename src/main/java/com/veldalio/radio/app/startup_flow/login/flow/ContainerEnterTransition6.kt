/*
 * Wraps a ConfirmUserStepsFragment as a function that maps a back-stack transition scope to an
 * EnterTransition taken from that fragment.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private class ContainerEnterTransition6(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope is unused, and the property is fetched afresh each time the function runs.
        return fragment.enterTransition
    }
}
