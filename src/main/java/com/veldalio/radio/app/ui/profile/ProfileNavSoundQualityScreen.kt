/*
 * Shows the sound-quality destination. It marks the "soundQuality" step as visited, then passes
 * the route arguments "key" and "title" to SoundQualityScreen, together with shared preferences,
 * the channel, the nav controller and the preference view model.
 */
package com.veldalio.radio.app.ui.profile

import android.content.SharedPreferences

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.network.model.Channel

internal class ProfileNavSoundQualityScreen(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val sharedPreferences: SharedPreferences,
    private val channel: Channel,
    private val navController: NavHostController,
    private val viewModel: ProfilePreferenceViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {
        confirmUserStepsViewModel.setVisited("soundQuality")
        // Both arguments are read with safe calls, so each is null when the entry has no arguments
        // bundle or the key is absent.
        SoundQualityScreen(
            navBackStackEntry.arguments?.getString("key"),
            sharedPreferences,
            channel,
            navBackStackEntry.arguments?.getString("title"),
            navController,
            viewModel
        )
    }
}
