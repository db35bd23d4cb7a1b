/*
 * Renders NotificationView as a composable that receives scaffold padding. It passes through the
 * channel and the site and channel lists, and reads the app's private preferences through the
 * fragment's activity.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import android.content.Context

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.bars.BUTTON_BAR_HEIGHT
import com.veldalio.radio.app.ui.notification.NotificationView
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

class ConfirmUserStepsFragmentNotificationScreen3(
    private val channel: Channel,
    private val sites: MutableList<SettingsDatabase>,
    private val channels: MutableList<Channel>,
    private val fragment: ConfirmUserStepsFragment
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        NotificationView(
            channel = channel,
            sites = sites,
            channels = channels,
            sharedPreferences = (fragment.activity as MainActivity).getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE),
            paddingBottom = BUTTON_BAR_HEIGHT
        )

    }
}
