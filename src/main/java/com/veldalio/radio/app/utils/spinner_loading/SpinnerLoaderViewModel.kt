/*
 * Passes on the music service connection's connected flag, the same LiveData object, as the
 * readiness signal, and starts a connection only when that flag reads false.
 */
package com.veldalio.radio.app.utils.spinner_loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldalio.radio.app.common.MusicServiceConnection

class SpinnerLoaderViewModel(
    val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    // Did the currentProfile load
    val currentProfileReady: MutableLiveData<Boolean> = musicServiceConnection.isConnected

    fun connect() {
        if (currentProfileReady.value == false) {
            musicServiceConnection.connect()
        }
    }


}
