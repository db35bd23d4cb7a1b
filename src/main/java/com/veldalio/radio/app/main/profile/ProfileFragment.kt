/*
 * Hosts the profile tab's screens in one ComposeView. onCreateView measures the window width and
 * opens the app preferences. ProfileContainer then builds an animated navigation graph that starts
 * at profileScreen and also holds the MyProfileScreen, notification, ad, sound quality, licenses,
 * password, privacy and profile editing routes. Each route's transitions take the measured width,
 * and its content receives the activity-scoped view models, the preferences and the nav
 * controller. logout and deleteAccount are handed to MyProfileScreen; deleteAccount ends in logout
 * after a successful deletion, and logout hands control to MainAppFragment.
 */
package com.veldalio.radio.app.main.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetricsCalculator
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppFragment
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.profile.*
import com.veldalio.radio.firebase.model.Profile
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile tab: hosts the Compose navigation of the profile menu and its screens.
 */
class ProfileFragment : Fragment() {

    /**
     * Koin shares these two with the activity, so the channel, profile and service connection
     * match what other screens see. viewModel below belongs to this fragment alone.
     */
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel by sharedViewModel()
    private val mainAppViewModel: MainAppViewModel by sharedViewModel()
    private val viewModel: ProfilePreferenceViewModel by viewModel()

    /**
     * Assigned in onCreateView before setContent runs, so ProfileContainer can always read it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Window width in pixels, passed to every route's transition builders. It stays 0 until
     * onCreateView runs.
     */
    private var screenWidth = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The width is read once each time the view is created, not on every recomposition.
        screenWidth = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width()
        // The same private preferences file as NotificationSettingsContainerFragment, shared by
        // every screen that receives it.
        sharedPreferences = requireActivity().getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
        return ComposeView(requireContext()).apply {
            setContent { ProfileContainer() }
        }
    }

    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun ProfileContainer() {
        val channel = confirmUserStepsViewModel.channel.observeAsState().value
        val channels = confirmUserStepsViewModel.channels.observeAsState().value
        val sites = confirmUserStepsViewModel.sites.observeAsState().value
        val profile = confirmUserStepsViewModel.profile.observeAsState().value
        val adCategories = confirmUserStepsViewModel.adCategoriesFromServer.observeAsState().value
        // Coroutines launched in this scope are cancelled when ProfileContainer leaves the
        // composition. It is handed to the profileScreen content.
        val scope = rememberCoroutineScope()

        // channel and channels gate the whole graph. Until both arrive, only a centred spinner
        // shows. The early return skips creating the nav controller, which is created on a later
        // recomposition once both values are present.
        if (channel == null || channels == null) {
            CircularProgressIndicator(Modifier.fillMaxSize().wrapContentSize(Alignment.Center))
            return
        }
        val navController = rememberAnimatedNavController()
        // The cast throws if any other activity hosts this fragment. The preference center
        // callback and the LicensesScreen and privacyScreen routes all use it.
        val activity = requireActivity() as MainActivity

        // profileScreen is the start route. Every route except editProfileScreen passes
        // navController to its content, and the contents move between routes through it.
        AnimatedNavHost(navController = navController, startDestination = "profileScreen") {
            composable(
                route = "profileScreen",
                enterTransition = { ProfileEnterTransition(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition2(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition3(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition4(screenWidth)(this) }
            ) {
                // Each route builder returns a composable function, which is then called with the
                // animation scope and the back stack entry. A null profile is replaced by a
                // default Profile, so the menu can draw before the real profile arrives. The
                // lambda asks oneTrustRepository to show its preference center on the hosting
                // activity.
                ProfileRouteContent(
                    confirmUserStepsViewModel, channel, profile ?: Profile(), sharedPreferences, navController,
                    viewModel, mainAppViewModel,
                    { confirmUserStepsViewModel.oneTrustRepository.showPreferenceCenterUI(activity) },
                    requireContext(), scope
                )(this, it)
            }
            composable(
                route = "MyProfileScreen",
                enterTransition = { ScreenEnterTransition(screenWidth)(this) },
                exitTransition = { ScreenExitTransition(screenWidth)(this) },
                popEnterTransition = { ScreenPopEnterTransition(screenWidth)(this) },
                popExitTransition = { ScreenPopExitTransition(screenWidth)(this) }
            ) {
                // The place shown is looked up from the stored post code.
                LaunchedEffect(profile?.postCode) { profile?.let { p -> viewModel.updateLocation(p.postCode) } }
                // findNavController() is the fragment's outer navigation and differs from the
                // inner navController. This lets the screen leave the profile graph as well as
                // move within it.
                ProfileNavMyProfileScreen(
                    confirmUserStepsViewModel, channel, viewModel, mainAppViewModel,
                    { logout() }, { deleteAccount() }, findNavController(), profile, requireContext(), navController
                )(this, it)
            }
            composable(
                route = "notificationScreen",
                enterTransition = { NavEnterTransition(screenWidth)(this) },
                exitTransition = { NavExitTransition(screenWidth)(this) },
                popEnterTransition = { NavPopEnterTransition(screenWidth)(this) },
                popExitTransition = { NavPopExitTransition(screenWidth)(this) }
            ) {
                // sites is passed exactly as observed and may be null here.
                NotificationScreenDestination(
                    confirmUserStepsViewModel, channel, sites, sharedPreferences, navController, channels, mainAppViewModel
                )(this, it)
            }
            composable(
                route = "adScreen",
                enterTransition = { ProfileNavEnterTransition16(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition17(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition18(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition19(screenWidth)(this) }
            ) {
                // Null ad categories become an empty list, so the screen draws before they load.
                ProfileNavAdScreen(confirmUserStepsViewModel, channel, navController, adCategories ?: emptyList(), mainAppViewModel)(this, it)
            }
            // Both key and title must be filled into the path when navigating here. The content
            // receives the back stack entry that holds them.
            composable(
                route = "soundQuality/{key}/{title}",
                enterTransition = { ProfileNavEnterTransition21(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition22(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition23(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition24(screenWidth)(this) }
            ) {
                ProfileNavSoundQualityScreen(confirmUserStepsViewModel, sharedPreferences, channel, navController, viewModel)(this, it)
            }
            composable(
                route = "LicensesScreen",
                enterTransition = { ProfileNavEnterTransition26(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition27(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition28(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition29(screenWidth)(this) }
            ) {
                ProfileNavLicensesScreen30(channel, activity, navController)(this, it)
            }
            composable(
                route = "editPasswordScreen",
                enterTransition = { ProfileNavEnterTransition31(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition32(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition33(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition34(screenWidth)(this) }
            ) {
                ProfileNavEditPasswordScreen35(channel, navController)(this, it)
            }
            composable(
                route = "privacyScreen",
                enterTransition = { ProfileNavEnterTransition36(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition37(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition38(screenWidth)(this) },
                popExitTransition = { ProfileNavPopExitTransition39(screenWidth)(this) }
            ) {
                ProfileNavPrivacyScreen40(channel, activity, navController)(this, it)
            }
            // Its pop exit reuses the transition from notificationScreen.
            composable(
                route = "editProfileScreen",
                enterTransition = { ProfileNavEnterTransition41(screenWidth)(this) },
                exitTransition = { ProfileNavExitTransition42(screenWidth)(this) },
                popEnterTransition = { ProfileNavPopEnterTransition43(screenWidth)(this) },
                popExitTransition = { NavPopExitTransition(screenWidth)(this) }
            ) {
                // This content gets only channel: no view model, preferences or nav controller.
                EditProfileRouteContent(channel)(this, it)
            }
        }
    }

    /** Stops what plays, signs out and returns to the start, which leads a signed-out user to the splash screen. */
    fun logout() {
        // Tells the media service the user logged out before signing out. If transportControls is
        // null, nothing is sent.
        confirmUserStepsViewModel.musicServiceConnection.transportControls?.sendCustomAction("ACTION_LOGGED_OUT", null)
        // Sign-out happens before the reset. The reset runs only when the grandparent fragment is
        // a MainAppFragment; otherwise the cast yields null and the user stays on this screen
        // while signed out.
        Firebase.auth.signOut()
        (parentFragment?.parentFragment as? MainAppFragment)?.resetToLogin()
    }

    /** Deletes the signed-in account once the user confirms, then returns to the start. */
    fun deleteAccount() {
        // Nothing is deleted until the positive button is pressed, and the negative button only
        // closes the dialog. If no user is signed in when the user confirms, nothing happens. A
        // successful deletion runs logout.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Slett profil")
            .setMessage("Er du sikker på at du vil slette profilen din? Dette kan ikke angres.")
            .setPositiveButton("Slett") { _, _ ->
                Firebase.auth.currentUser?.delete()?.addOnCompleteListener { task ->
                    if (task.isSuccessful) logout()
                    else context?.let {
                        // Shown only while the fragment still has a context. Firebase can refuse
                        // deletion when the last sign-in is not recent, which is why the message
                        // asks the user to sign in again.
                        Toast.makeText(it, "Kunne ikke slette profilen. Logg inn på nytt og prøv igjen.", Toast.LENGTH_LONG).show()
                    }
                }
            }
            .setNegativeButton("Avbryt") { _, _ -> }
            .create().show()
    }
}
