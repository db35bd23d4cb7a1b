/*
 * Declares the data contract through which the app reads channels, sites, settings, home and
 * discovery content, and downloaded podcast episodes. Most reads return LiveData for callers to
 * observe. The methods ending in Once, plus getEpisode and getEpisodeFilePath, return their value
 * directly instead.
 */
package com.veldalio.radio.database.app

import androidx.lifecycle.LiveData
import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.DiscoveryContentDatabase
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.HomeContentDatabase
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.network.response.NetworkType

interface AppRepository {
    fun channel(): LiveData<Channel>
    val defaultSettings: DefaultSettings?
    fun getDefaultSettingsByLiveData(): LiveData<DefaultSettings>
    fun podcastEpisodes(): LiveData<List<Episode>>
    fun podcastStorageUsage(): LiveData<String?>
    fun channelsOnce(): List<Channel>
    fun removeEpisode(id: Int?)
    fun discoveryContent(): LiveData<DiscoveryContentDatabase>
    fun removeAllEpisodes()
    fun getEpisode(id: Int): Episode?
    fun checkIfEpisodeDownloaded(id: Int): Boolean
    fun addEpisode(episode: Episode, podcastImage: String?, downloadedFilePath: String)
    fun radioChannels(): LiveData<List<Channel>>
    fun homeContentChannels(): LiveData<List<HomeContentDatabase>>
    fun sites(): LiveData<List<SettingsDatabase>>
    /**
     * This is the only suspending member, so it must be called from a coroutine. Its NetworkType
     * result is what tells the caller how the refresh went.
     */
    suspend fun refreshAppData(): NetworkType
    fun sitesOnce(): List<SettingsDatabase>
    fun getEpisodeFilePath(id: Int): String?
}
