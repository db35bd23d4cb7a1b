/*
 * A ViewModel that holds no logic of its own: at construction it takes live data for discovery
 * content and the channel from AppRepository, a live last-played element from
 * PersistentStorageRecent, and a music service connection. Observers read these fields directly.
 */
package com.veldalio.radio.app.main.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.DiscoveryContentDatabase
import com.veldalio.radio.player.source.PersistentStorageRecent

class SearchViewModel(
    application: Application,
    val appRepository: AppRepository,
    storage: PersistentStorageRecent
) : ViewModel() {
    val discoveryContent: LiveData<DiscoveryContentDatabase> = appRepository.discoveryContent()
    val channel: LiveData<Channel> = appRepository.channel()
    /**
     * Built from the storage passed in, so each SearchViewModel instance gets its own last-played
     * live data object.
     */
    val lastPlayedElement = storage.SharedPreferenceLastPlayedLiveData()

    /**
     * Obtained through MusicServiceUtils from the application, once per view model instance.
     */
    val musicServiceConnection: MusicServiceConnection =
        MusicServiceUtils.provideMusicServiceConnection(application)
}
