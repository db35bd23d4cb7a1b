/*
 * Exposes the repository's site settings list and current channel as LiveData for the radio
 * screen, and keeps the music service connection as a public property.
 */
package com.veldalio.radio.app.main.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

class RadioViewModel(appRepository: AppRepository, val musicServiceConnection: MusicServiceConnection) : ViewModel() {

    val sites: LiveData<List<SettingsDatabase>> = appRepository.sites()
    val channel: LiveData<Channel> = appRepository.channel()

}
