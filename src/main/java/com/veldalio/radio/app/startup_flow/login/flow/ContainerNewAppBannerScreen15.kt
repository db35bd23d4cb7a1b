/*
 * Renders the new-app-banner step by passing the captured controller, channel, channel and site
 * lists and default settings to the fragment's NewAppBannerScreen composable. Its next route is
 * looked up in the shared paths map under "newappbanner", and the result, which may be null, is
 * handed on through let.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

private class ContainerNewAppBannerScreen15(
    private val paths: LinkedHashMap<String, String>,
    private val fragment: ConfirmUserStepsFragment,
    private val navHostController: NavHostController,
    private val nchannel: Channel,
    private val channels: List<Channel>,
    private val sites: List<SettingsDatabase>,
    private val defaultSettings: DefaultSettings
) {
    /**
     * Neither the visibility scope nor the back-stack entry is read.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {
        // let runs whatever the when returns, so a missing key still shows the screen, only with
        // nextPath set to null.
        when (paths.containsKey("newappbanner")) {
            true -> paths["newappbanner"]
            else -> null
        }.let { newAppBannerScreenPath ->
            fragment.NewAppBannerScreen(
                navHostController = navHostController,
                nextPath = newAppBannerScreenPath,
                channel = nchannel,
                channels = channels,
                sites = sites,
                defaultSettings = defaultSettings
            )
        }
    }
}
