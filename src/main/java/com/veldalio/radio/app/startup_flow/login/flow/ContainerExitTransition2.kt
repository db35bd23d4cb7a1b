package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Supplies the fragment's exit transition for every entry; the scope argument is never read.
 */
private class ContainerExitTransition2(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        return fragment.getExitTransition()
    }
}
