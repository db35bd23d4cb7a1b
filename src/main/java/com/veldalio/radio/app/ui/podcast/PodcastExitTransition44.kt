package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.app.ui.profile.exitTransition

/**
 * Exit transition. The result depends on screenWidth alone, and the nullable return type is
 * narrowed to non-null.
 */
internal class PodcastExitTransition44 (private val screenWidth:Int) : Function1<AnimatedContentScope<NavBackStackEntry>, ExitTransition?> {
    @Override
    override fun invoke(animatedContentScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition {
        return exitTransition(screenWidth)
    }
}
