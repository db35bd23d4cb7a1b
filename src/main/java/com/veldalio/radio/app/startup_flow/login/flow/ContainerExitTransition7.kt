package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Same exit transition as the fragment's; the content scope passed in is ignored.
 */
private class ContainerExitTransition7(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        return fragment.getExitTransition()
    }
}
