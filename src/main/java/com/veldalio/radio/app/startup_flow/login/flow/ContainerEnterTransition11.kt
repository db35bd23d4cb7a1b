/*
 * Turns a ConfirmUserStepsFragment into a function from a back-stack transition scope to an
 * EnterTransition, and the fragment provides the enter animation.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private class ContainerEnterTransition11(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope is never read, so every call returns whatever the fragment's property holds at
        // that moment.
        return fragment.enterTransition
    }
}
