/*
 * Renders the edit-profile destination by passing a fixed string and the channel given at
 * construction to EditProfileScreen. The visibility scope and back-stack entry are not read, so
 * every navigation to this route shows the same content.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.veldalio.radio.network.model.Channel

internal class EditProfileRouteContent(
    private val channel: Channel,
) {
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        EditProfileScreen("Endre profil", channel)
    }
}
