/*
 * Collects the home screen's data for observation. It takes home content, channels, sites, the
 * last-played entry and network state from the injected sources, and it builds a per-channel map
 * from a Firebase "metadata" listener. The listener is attached in init and removed in onCleared,
 * so it lives exactly as long as the ViewModel. Each Firebase update replaces the whole map rather
 * than merging into it.
 */
package com.veldalio.radio.app.ui.home.content

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.HomeContentDatabase
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.network.state.NetworkState
import com.veldalio.radio.player.source.PersistentStorageRecent

class HomeContentViewModel(
    application: Application,
    appRepository: AppRepository,
    networkStateRepository: NetworkStateRepository,
    storage: PersistentStorageRecent,
) : AndroidViewModel(application) {

    /**
     * Lives in the ViewModel, so its value survives configuration changes that recreate the UI.
     */
    var firstTimeScrollToRightPosition = false

    val musicServiceConnection: MusicServiceConnection = MusicServiceUtils.provideMusicServiceConnection(application)
    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    val homeContent: LiveData<List<HomeContentDatabase>> = appRepository.homeContentChannels()

    val channels: LiveData<List<Channel>> = appRepository.radioChannels()
    val sites: LiveData<List<SettingsDatabase>> = appRepository.sites()

    val storageLastPlayedLiveData: PersistentStorageRecent.SharedPreferenceLastPlayedLiveData = storage.SharedPreferenceLastPlayedLiveData()

    /**
     * asLiveData collects the connectivity Flow only while this LiveData has active observers.
     */
    val connection: LiveData<NetworkState> = networkStateRepository.observeNetworkConnectivity().asLiveData()

    /**
     * Only the Firebase listener writes here, and each write is a freshly built map.
     */
    private val _channelData: MutableLiveData<Map<Int, FirebaseData>> = MutableLiveData()
    val channelData: LiveData<Map<Int, FirebaseData>>
        get() = _channelData

    private val firebaseDataValueEventListener: ValueEventListener = object : ValueEventListener {
        // Rebuilds the map from every child of "metadata". For example, a child keyed "radio_7"
        // whose "current" node maps to FirebaseData becomes entry 7. Children whose "current"
        // yields null are skipped. Repeated channel numbers keep the last one seen.
        override fun onDataChange(snapshot: DataSnapshot) {
            val currentChannelData = mutableMapOf<Int, FirebaseData>()
            snapshot.children.forEach { dataSnapshot ->
                // Keys carry the channel number after the first "_"
                dataSnapshot.key?.split("_")?.get(1)?.let { channelNr ->
                    val radioSnapshot = dataSnapshot.child("current")
                    radioSnapshot.getValue(FirebaseData::class.java)
                        ?.let { currentChannelData.put(channelNr.toInt(), it) }
                }
            }
            // postValue works from any thread; if several updates arrive before the main thread
            // runs, only the latest map is delivered.
            _channelData.postValue(currentChannelData)
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    init {
        // addValueEventListener delivers the current snapshot once, then again on every change
        // under "metadata".
        database.getReference("metadata").addValueEventListener(firebaseDataValueEventListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Removal needs the same path and the same listener instance that were registered in init.
        database.getReference("metadata").removeEventListener(firebaseDataValueEventListener)
    }

}
