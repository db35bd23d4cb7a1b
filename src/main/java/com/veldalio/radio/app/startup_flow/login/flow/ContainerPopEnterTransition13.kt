package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Delegates to the fragment's pop-enter transition, whatever scope or entry is passed.
 */
private class ContainerPopEnterTransition13(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        return fragment.getPopEnterTransition()
    }
}
