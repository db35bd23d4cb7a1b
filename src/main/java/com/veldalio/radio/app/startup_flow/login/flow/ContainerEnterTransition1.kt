package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Supplies the fragment's enter transition for every entry; the scope argument is never read.
 */
private class ContainerEnterTransition1(
    private val fragment: ConfirmUserStepsFragment
) : Function1<AnimatedContentScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): EnterTransition {
        return fragment.getEnterTransition()
    }
}
