/*
 * Exposes the app repository, the service connection and the download manager as public
 * properties. It also exposes lastPlayedElement, which is built once from the storage argument
 * when the view model is created.
 */
package com.veldalio.radio.app.ui.podcast

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager

class EpisodeAboutViewModel(
    application: Application,
    val appRepository: AppRepository,
    val musicServiceConnection: MusicServiceConnection,
    storage: PersistentStorageRecent,
    val podcastManager: DownloadPodcastManager
) : AndroidViewModel(application) {

    val lastPlayedElement = storage.SharedPreferenceLastPlayedLiveData()

}
