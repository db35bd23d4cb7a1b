/*
 * Provides navigation destination content as a composable function object that shows PrivacyScreen
 * with a fixed string, the channel, the activity's Application and the nav controller, all
 * captured at construction.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.network.model.Channel

internal class ProfileNavPrivacyScreen40(
    private val channel: Channel,
    private val activity: MainActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        PrivacyScreen("Personvern", channel, activity.application, navController)
    }
}
