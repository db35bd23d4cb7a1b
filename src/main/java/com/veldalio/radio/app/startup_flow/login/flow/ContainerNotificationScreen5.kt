/*
 * Renders the notification step by handing the captured controller, channel lists, current channel
 * and sites to the fragment's NotificationScreen composable. The next route is taken from the
 * shared paths map under "notification", and the result, possibly null, reaches the screen through
 * let.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

private class ContainerNotificationScreen5(
    private val paths: LinkedHashMap<String, String>,
    private val fragment: ConfirmUserStepsFragment,
    private val navHostController: NavHostController,
    private val channels: List<Channel>,
    private val nchannel: Channel,
    private val sites: List<SettingsDatabase>
) {
    /**
     * The opt-in permits experimental Compose UI APIs in this call. Both parameters go unused.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {
        when (paths.containsKey("notification")) {
            // The map's values are non-null, so a present key always yields a real route here.
            true -> paths["notification"]
            // Listing both Boolean branches makes the when exhaustive without else, and an empty
            // paths map ends here with null.
            false -> null
        }.let { notificationScreenPath ->
            fragment.NotificationScreen(
                navHostController = navHostController,
                channels = channels,
                channel = nchannel,
                nextPath = notificationScreenPath,
                sites = sites
            )
        }
    }
}
