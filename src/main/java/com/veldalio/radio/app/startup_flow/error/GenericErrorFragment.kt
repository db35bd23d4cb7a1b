/*
 * Shows a full-screen white loading screen with a spinner and a status message while
 * GenericErrorViewModel keeps retrying the app data load, and leaves it by popping the back stack
 * of the login/register navigation host once the data is ready. The Compose content observes the
 * view model's connection and resourcesReady LiveData. The network state picks the message, and
 * readiness both starts the navigation and decides whether the failure text appears. The nav
 * controller is found through the parent fragment's parent fragment manager, so this fragment has
 * to sit inside a fragment whose manager holds a NavHostFragment in that container.
 */
package com.veldalio.radio.app.startup_flow.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.veldalio.radio.app.R
import com.veldalio.radio.network.state.NetworkState
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GenericErrorFragment : Fragment() {
    val viewModel: GenericErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Looked up once per view creation, before setContent, so the LaunchedEffect below uses
        // this controller; the cast throws if there is no parent fragment or the container does
        // not hold a NavHostFragment.
        val navController =
            (parentFragment?.parentFragmentManager?.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment).navController
        return ComposeView(requireContext()).apply {
            setContent {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both values are null until their LiveData first emits; a null
                        // resourcesReady means no refresh attempt has finished yet.
                        val connection = viewModel.connection.observeAsState().value
                        val resourcesReady = viewModel.resourcesReady.observeAsState().value

                        // Leave the error screen once the app data has been loaded
                        LaunchedEffect(resourcesReady == true) {
                            // The effect is keyed on the boolean, so it restarts only when
                            // readiness changes; on a change to true the back stack is popped and
                            // whether anything was popped is logged.
                            if (resourcesReady == true) {
                                Timber.tag("WhyIsThisNotWorking").i(navController.popBackStack().toString())
                            }
                        }

                        CircularProgressIndicator(
                            modifier = Modifier.padding(bottom = 10.dp)
                        )
                        // With AVAILABLE and a failed last attempt (false) the apology text is
                        // shown, while null or true gives an empty line; LOST and UNAVAILABLE both
                        // give the no-internet text; a null or any other state gives an empty
                        // line.
                        Text(
                            when (connection) {
                                NetworkState.AVAILABLE -> {
                                    if (resourcesReady == false) "Vi beklager, noe gikk galt" else ""
                                }

                                NetworkState.LOST -> "Ikke tilkoblet internett"
                                NetworkState.UNAVAILABLE -> "Ikke tilkoblet internett"
                                else -> ""
                            }
                        )
                    }
                }
            }
        }
    }
}
