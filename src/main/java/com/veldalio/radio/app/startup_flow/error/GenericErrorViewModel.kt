/*
 * Retries loading the app data until it succeeds, and exposes the network state and the outcome as
 * LiveData for GenericErrorFragment. A main-thread Handler runs a Runnable that reposts itself.
 * When the connection is AVAILABLE, it calls refreshAppData on the IO dispatcher and reposts only
 * on failure; otherwise it just reposts. The loop starts in init, and its pending post is removed
 * in onCleared.
 */
package com.veldalio.radio.app.startup_flow.error

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.response.NetworkType
import com.veldalio.radio.network.state.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenericErrorViewModel(
    application: Application,
    private val appRepository: AppRepository,
    networkStateRepository: NetworkStateRepository
) : AndroidViewModel(application) {

    /**
     * asLiveData collects the flow only while there is an active observer, so connection.value,
     * which the runnable reads, stays current only while the fragment observes it.
     */
    val connection: LiveData<NetworkState> =
        networkStateRepository.observeNetworkConnectivity().asLiveData()
    /**
     * null means no attempt has finished, true means success and false means the last attempt
     * failed; postValue is needed because the value is set from the IO thread.
     */
    private val _resourcesReady = MutableLiveData<Boolean>(null)
    val resourcesReady: LiveData<Boolean>
        get() = _resourcesReady

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = object : Runnable {
        override fun run() {
            // Only do the request if we have an actual connection to the network.
            if (connection.value == NetworkState.AVAILABLE) {
                // Inside the launch block, this would refer to the CoroutineScope, so the runnable
                // is captured here for reposting.
                val retryRunnable = this
                viewModelScope.launch(Dispatchers.IO) {
                    when (appRepository.refreshAppData()) {
                        NetworkType.SUCCESS -> {
                            _resourcesReady.postValue(true)
                            handler.removeCallbacks { }
                        }
                        else -> {
                            _resourcesReady.postValue(false)
                            // A failed refresh waits INTERVAL_RETRY (10_000 ms, i.e. 10 s) before
                            // the next check; the success branch never reposts, so the loop stops
                            // there.
                            handler.postDelayed(retryRunnable, INTERVAL_RETRY)
                        }
                    }
                }
            } else {
                // Without a usable connection, no request is made, and the check repeats after 10
                // s.
                handler.postDelayed(this, INTERVAL_RETRY)
            }
        }
    }

    init {
        // A delay of 0 runs the first check on a later main-looper pass; if connection has no
        // value yet at that point, this first pass only reposts.
        handler.postDelayed(runnable, 0)
    }

    override fun onCleared() {
        // Removes only a pending post; a refresh coroutine already running belongs to
        // viewModelScope, which is cancelled when the view model is cleared.
        handler.removeCallbacks(runnable)
        super.onCleared()
    }

    companion object {
        private const val INTERVAL_RETRY = 10_000L
    }
}
