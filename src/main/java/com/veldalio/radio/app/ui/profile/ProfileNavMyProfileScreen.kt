/*
 * Builds the "My profile" destination. Each composition first marks the "MyProfileScreen" step as
 * visited. It then wraps its dependencies in small callback objects: edit profile goes through the
 * parent controller, the email dialog uses the profile and context, and back pops the local nav
 * host. All of these are passed to MyProfileScreen along with the logout and cancel-account
 * lambdas it was given.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.network.model.Channel

internal class ProfileNavMyProfileScreen(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val channel: Channel,
    private val viewModel: ProfilePreferenceViewModel,
    private val mainAppViewModel: MainAppViewModel,
    private val onLogoutClick: () -> Unit,
    private val onCancelAccount: () -> Unit,
    private val parentNavController: NavController,
    private val profile: Profile?,
    private val context: Context,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        // Runs again on every recomposition, so the visit may be recorded more than once.
        confirmUserStepsViewModel.setVisited("MyProfileScreen")
        // These callback objects are created anew on each composition, because nothing here
        // remembers them.
        val onEditProfile = ProfileNavEditProfileAction(parentNavController)
        val onOpenEmailDialog = ProfileNavOpenEmailDialog(profile, context)
        val onBackPress = ProfileNavPopBackStack(navController)
        // The arguments are positional, so their order must match the parameter order of
        // MyProfileScreen; the title string is passed as a literal here.
        MyProfileScreen(
            channel,
            "Min profil",
            viewModel,
            confirmUserStepsViewModel,
            mainAppViewModel,
            onEditProfile,
            onOpenEmailDialog,
            onLogoutClick,
            onCancelAccount,
            onBackPress
        )
    }
}
