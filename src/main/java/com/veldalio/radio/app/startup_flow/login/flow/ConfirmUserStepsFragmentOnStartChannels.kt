/*
 * Stores, for each site, whether its channel is subscribed as a boolean "channel_<id>" entry in
 * the fragment's shared preferences.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.core.content.edit

import com.veldalio.radio.network.model.SettingsDatabase

class ConfirmUserStepsFragmentOnStartChannels(private val listWithSites: MutableList<SettingsDatabase>,
                                               private val fragment: ConfirmUserStepsFragment): (MutableList<String>) -> Unit {
    override fun invoke(subscribedChannels: MutableList<String>) {
        listWithSites.forEach { site ->
            fragment.sharedPreferences.edit {
                putBoolean("channel_${site.channelId}",
                    subscribedChannels.contains(site.channelId.toString()))
            }
        }
    }
}
