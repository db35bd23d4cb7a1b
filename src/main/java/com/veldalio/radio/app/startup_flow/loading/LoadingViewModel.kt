/*
 * Keeps retrying an app-data refresh during startup and exposes its outcome next to the channel
 * data from AppRepository. Construction posts a Runnable on a main-looper Handler. Each run
 * launches an IO coroutine in viewModelScope that calls refreshAppData and publishes the
 * NetworkType through networkStatus. It then reschedules itself after INTERVAL_RETRY until the
 * refresh succeeds and both channel LiveData hold values. Factory lets a ViewModelProvider build
 * the class with its Application and repository.
 */
package com.veldalio.radio.app.startup_flow.loading

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.response.NetworkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LoadingViewModel(application: Application, private val appRepository: AppRepository) : AndroidViewModel(application) {

    val channel: LiveData<Channel> = appRepository.channel()
    val channels: LiveData<List<Channel>> = appRepository.radioChannels()

    private val _networkStatus = MutableLiveData<NetworkType>()
    val networkStatus: LiveData<NetworkType> = _networkStatus

    private val serviceJob = SupervisorJob()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The Handler runs this on the main looper, but the refresh itself moves to Dispatchers.IO,
     * which is why the result is published with postValue.
     */
    private val runnable: Runnable = Runnable {
        viewModelScope.launch(Dispatchers.IO) {
            val result = appRepository.refreshAppData()

            _networkStatus.postValue(result)

            // Retry until channels, the current channel and a successful refresh are all available
            if (channels.value == null || channel.value == null || result != NetworkType.SUCCESS) {
                handler.postDelayed(runnable, INTERVAL_RETRY)
            } else {
                handler.removeCallbacks({})
            }
        }
    }

    //Init starts the request! Calls run method
    init {
        // A zero delay still queues the first attempt on the main looper, so it runs after
        // construction returns rather than inside it.
        handler.postDelayed(runnable, 0)
    }


    class Factory(private val application: Application, private val appRepository: AppRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LoadingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LoadingViewModel(application, appRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        /**
         * Delay in milliseconds between refresh attempts: 5000 means the next try starts five
         * seconds after an unfinished one.
         */
        private const val INTERVAL_RETRY: Long = 5000
    }

}
