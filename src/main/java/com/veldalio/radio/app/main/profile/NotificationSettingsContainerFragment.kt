/*
 * Shows the notification settings screen in a ComposeView fed by two activity-scoped view models.
 * The content observes the channel, channel-list and sites LiveData. It draws NotificationView
 * once channel and channels are both present, while sites may still be null. The preferences file
 * opened here and mainAppViewModel are passed through to the view.
 */
package com.veldalio.radio.app.main.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.notification.NotificationView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Notification settings as a destination of the main graph (label "NotificationSettingsContainerFragment").
 * The switches store their choices in the preferences; MainAppFragment writes the subscribed channels
 * when this destination is left.
 */
class NotificationSettingsContainerFragment : Fragment() {

    /**
     * sharedViewModel scopes both view models to the activity, so this screen sees the same data
     * that other screens have loaded.
     */
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel by sharedViewModel()
    private val mainAppViewModel: MainAppViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ProfileFragment opens the same file name, so both screens read and write one set of
        // preferences.
        val sharedPreferences = requireActivity().getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
        return ComposeView(requireContext()).apply {
            setContent {
                val channel = confirmUserStepsViewModel.channel.observeAsState().value
                val channels = confirmUserStepsViewModel.channels.observeAsState().value
                val sites = confirmUserStepsViewModel.sites.observeAsState().value
                // Nothing is drawn until both values arrive. observeAsState recomposes when either
                // value changes, so the view appears without any further call.
                if (channel != null && channels != null) {
                    NotificationView(
                        channel = channel,
                        sites = sites,
                        channels = channels,
                        sharedPreferences = sharedPreferences,
                        mainAppViewModel = mainAppViewModel
                    )
                }
            }
        }
    }
}
