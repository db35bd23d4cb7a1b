package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Same enter transition as the fragment's; the content scope passed in is ignored.
 */
private class ContainerEnterTransition6(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        return fragment.getEnterTransition()
    }
}
