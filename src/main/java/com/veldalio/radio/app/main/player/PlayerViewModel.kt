/*
 * Exposes player UI state as LiveData, together with the radio channel list from AppRepository and
 * a MusicServiceConnection from MusicServiceUtils. The seek-bar touch flag and the podcast max
 * position are private mutable fields behind read-only views, changed only through their setters
 * and seeded in init.
 */
package com.veldalio.radio.app.main.player

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Channel

class PlayerViewModel(application: Application, appRepository: AppRepository) :
    AndroidViewModel(application)
{
    private val _onTouchSeekBar = MutableLiveData<Boolean>()
    private val _podcastCurrentMaxPosition = MutableLiveData<Int>()
    val onTouchSeekBar: LiveData<Boolean>
        get() = _onTouchSeekBar
    val podcastCurrentMaxPosition: LiveData<Int>
        get() = _podcastCurrentMaxPosition

    /**
     * This is fetched once when the ViewModel is built, and the same LiveData reference serves
     * every observer.
     */
    val channels: LiveData<List<Channel>> = appRepository.radioChannels()
    val musicServiceConnection: MusicServiceConnection = MusicServiceUtils.provideMusicServiceConnection(application)
    init
    {
        _onTouchSeekBar.value = true
        _podcastCurrentMaxPosition.value = 0
    }


    fun setOnTouchSeekBar(value: Boolean)
    {
        _onTouchSeekBar.value = value
    }

    /**
     * toInt keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps: 3_000_000_000 becomes
     * -1_294_967_296.
     */
    fun setCurrentPodcastDuration(value: Long)
    {
        _podcastCurrentMaxPosition.value = value.toInt()
    }
}
