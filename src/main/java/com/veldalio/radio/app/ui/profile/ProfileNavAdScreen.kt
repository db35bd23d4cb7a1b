/*
 * Shows the ad-preferences page as a navigation destination. Each composition marks the "adScreen"
 * step as visited on the shared step view model. It then lays out a Scaffold, with
 * AdPreferencesAppBar as the top bar and AdPreferencesContent as the body.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel

internal class ProfileNavAdScreen(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val channel: Channel,
    private val navController: NavHostController,
    private val adCategories: List<AdCategoryInterestResponse>,
    private val mainAppViewModel: MainAppViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        // Runs on every composition of this destination, not once per visit, so it can fire
        // several times while the screen is shown.
        confirmUserStepsViewModel.setVisited("adScreen")
        // The back stack entry is handed only to the content; the app bar gets the navigation
        // controller instead.
        Scaffold(
            topBar = { AdPreferencesAppBar(channel, confirmUserStepsViewModel, navController)() },
            content = { AdPreferencesContent(channel, adCategories, confirmUserStepsViewModel, mainAppViewModel)(it) }
        )
    }
}
