/*
 * Back action that pops the navigation back stack at most once, using a shared Compose state flag
 * so that later invocations do nothing.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class PodcastFollowBackAction(
    private val navHostController: NavHostController,
    private val popBackStackOnceState: MutableState<Boolean>
): () -> Unit {

    override operator fun invoke() {
        if(popBackStackOnceState.value == false) {
            navHostController.popBackStack()
            popBackStackOnceState.value = true
        }
    }
}
