/*
 * Shows a centered progress spinner while the view model's channel data and network status load,
 * then sends the user to the next startup screen. The Compose content observes three LiveData
 * values, and a SideEffect chooses a path from them. When both channel values exist and the
 * first-time flag is stored, it goes straight to rightPath. Otherwise it waits for a network
 * status and lets navigateBasedOnNetworkType decide. Navigation only happens while the current
 * destination's label is "LoadingFragment", and rightPath also records the first-time flag in
 * SharedPreferences.
 */
package com.veldalio.radio.app.startup_flow.loading

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.R
import com.veldalio.radio.network.response.NetworkType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * LoadingFragment used for the start loading screen while the channels are loaded.
 *
 */
class LoadingFragment : Fragment() {
    companion object {
        /**
         * Only the presence of this key is ever checked, never its stored value.
         */
        private const val FLAG_FIRST_TIME_SPLASHSCREEN = "flag_first_time"
    }
    private val viewModel: LoadingViewModel by viewModel()
    private val auth = Firebase.auth


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val preference: SharedPreferences =
            requireActivity().getSharedPreferences("preferenceForApplication", MODE_PRIVATE)

        // The NavController comes from the NavHostFragment in the parent fragment's manager, not
        // from this fragment's own host. The cast throws if that container holds another fragment
        // type or the lookup yields null.
        val navController = (
                this.parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment
                ).navController

        return ComposeView(requireContext()).apply {
            setContent {
                // Each observed value stays null until its LiveData emits, and the checks in the
                // SideEffect rely on that.
                val channel = viewModel.channel.observeAsState().value
                val channels = viewModel.channels.observeAsState().value
                val networkStatus = viewModel.networkStatus.observeAsState().value

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
                // SideEffect runs after every successful recomposition, so this block can run
                // several times; the label checks in the called methods keep it from navigating
                // twice.
                SideEffect {
                    if (
                        (channel != null &&
                                channels != null) &&
                        preference.contains(
                            FLAG_FIRST_TIME_SPLASHSCREEN
                        )
                    ) {
                        rightPath(preference, navController)
                    } else if (
                        (channel != null &&
                                channels != null &&
                                networkStatus != null) ||
                        networkStatus == NetworkType.ERROR ||
                        networkStatus == NetworkType.NETWORK_ERROR
                    ) {
                        // Reached when, for example, the flag is missing but both channel values
                        // and a status exist, or on ERROR or NETWORK_ERROR even before any channel
                        // data arrives; with a null status and no flag nothing happens.
                        navigateBasedOnNetworkType(networkStatus, preference, navController)
                    }
                }
            }
        }
    }


    // decides what fragment to show (first time splashscreen, navigate to login screens)
    private fun rightPath(preference: SharedPreferences, navController: NavController) {
        val label = navController.currentDestination?.label
        // After the first navigate call the label changes, so later SideEffect runs fall through
        // here.
        if (label == "LoadingFragment") {
            if (auth.currentUser != null) {
                // Anonymous users are signed out and sent to the same splash screen as users who
                // are not signed in.
                if (!auth.currentUser!!.isAnonymous) {
                    // On a first launch with a signed-in, non-anonymous user the flag is absent,
                    // so the first-time splash is shown, and the flag is then written below.
                    if (preference.contains(FLAG_FIRST_TIME_SPLASHSCREEN)) {
                        navController.navigate(
                            LoadingFragmentDirections
                                .actionLoadingFragmentToConfirmUserStepsFragment()
                        )
                    } else {
                        navController.navigate(
                            LoadingFragmentDirections
                                .actionLoadingFragmentToFirstTimeSplashScreenStillLoggedIn()
                        )
                    }
                } else {
                    auth.signOut()
                    navController.navigate(
                        LoadingFragmentDirections
                            .actionLoadingFragmentToSplashScreenFragment()
                    )
                }
            } else {
                navController.navigate(
                    LoadingFragmentDirections
                        .actionLoadingFragmentToSplashScreenFragment()
                )
            }
            // adds the flag_first_time to SharedPreference. to tell that this is not first time opening app.
            if (!preference.contains(FLAG_FIRST_TIME_SPLASHSCREEN)) {
                // The flag is written only after the navigation choice, so the check above still
                // sees this as a first launch. apply() saves asynchronously.
                val editor: SharedPreferences.Editor = preference.edit()
                editor.putBoolean(FLAG_FIRST_TIME_SPLASHSCREEN, true)
                editor.apply()
            }
        }
    }

    /**
     * SUCCESS hands off to rightPath, and both error types lead to the generic error screen. A
     * null status or any other value does nothing, so the spinner stays shown.
     */
    fun navigateBasedOnNetworkType(networkStatus: NetworkType?,preference: SharedPreferences,navController: NavController) {

        when (networkStatus) {
            NetworkType.SUCCESS -> {
                rightPath(preference, navController = navController)
            }
            NetworkType.ERROR -> {
                if (navController.currentDestination?.label == "LoadingFragment") navController.navigate(LoadingFragmentDirections.actionLoadingFragmentToGenericErrorFragment())
            }
            NetworkType.NETWORK_ERROR -> {
                if (navController.currentDestination?.label == "LoadingFragment") navController.navigate(LoadingFragmentDirections.actionLoadingFragmentToGenericErrorFragment())
            }
            else -> {

            }
        }
    }

}
