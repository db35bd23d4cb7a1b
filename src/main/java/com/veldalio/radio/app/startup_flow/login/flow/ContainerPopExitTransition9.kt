package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Same pop-exit transition as the fragment's; the content scope passed in is ignored.
 */
private class ContainerPopExitTransition9(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        return fragment.getPopExitTransition()
    }
}
