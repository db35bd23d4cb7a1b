/*
 * Renders the interest step by forwarding the captured channel, controller, view model and ad
 * categories to the fragment's InterestScreen composable. The next route comes from the shared
 * paths map under the key "interest", and a missing key gives a null next path.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel

private class ContainerInterestScreen10(
    private val fragment: ConfirmUserStepsFragment,
    private val nchannel: Channel,
    private val navHostController: NavHostController,
    private val paths: LinkedHashMap<String, String>,
    private val viewModel: ConfirmUserStepsViewModel,
    private val list: List<AdCategoryInterestResponse>
) {
    /**
     * Neither parameter is read, so the output depends only on the values captured at
     * construction.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {
        fragment.InterestScreen(
            channel = nchannel,
            navHostController = navHostController,
            nextPath = when (paths.containsKey("interest")) {
                // The map holds non-null strings, so this branch equals a plain lookup, and a map
                // without the key, such as an empty one, yields null.
                true -> paths["interest"]
                else -> null
            },
            viewModel = viewModel,
            adCategories = list
        )
    }
}
