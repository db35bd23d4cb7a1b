/*
 * Wraps a ConfirmUserStepsFragment as a function that maps a back-stack transition scope to the
 * EnterTransition held in the fragment's popEnterTransition.
 */
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

private class ContainerPopEnterTransition3(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The scope is never read, so every call returns the property's value at the moment of the
        // call.
        return fragment.popEnterTransition
    }
}
