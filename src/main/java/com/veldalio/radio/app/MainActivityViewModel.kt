/*
 * Keeps the main screen's shared state: a map of schedule entries read from the Firebase
 * "schedule" node, the most recently played element from storage, and the default settings from
 * the app repository. The schedule listener is registered in init and removed in onCleared, so
 * live updates flow into scheduleData for as long as the ViewModel exists.
 * checkForRefreshSettingsFeed starts IO work tied to serviceJob, which asks storage whether the
 * settings feed is due and, if so, refreshes app data through the repository.
 */
package com.veldalio.radio.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.event.subscribe.EventAudiences
import com.veldalio.radio.app.event.subscribe.EventPodcast
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.logging.proxy.LoggerProxy
import com.veldalio.radio.player.source.PersistentStorageRecent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MainActivityViewModel(
    val appRepository: AppRepository,
    val musicServiceConnection: MusicServiceConnection,
    val iLogger: LoggerProxy,
    val oneTrustRepository: OneTrustRepository,
    val firebaseAuthenticator: FirebaseAuthenticator,
    val storage: PersistentStorageRecent,
    val eventPodcast: EventPodcast,
    val eventAudiences: EventAudiences
) : ViewModel() {

    // Schedule Data LiveData
    private var _scheduleData = MutableLiveData<Map<Int, FirebaseScheduleData>>()
    val scheduleData: LiveData<Map<Int, FirebaseScheduleData>> = _scheduleData

    private val database = FirebaseDatabase.getInstance()

    private val serviceJob = SupervisorJob()

    /**
     * A getter, not a stored value, so each read loads the element from storage again.
     */
    val lastPlayedElement get() = storage.loadRecentPlayedElement()

    val getDefaultSettings = appRepository.getDefaultSettingsByLiveData()

    // Keys look like "<prefix>_<id>"; the id maps to the show currently on air
    private val scheduleEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val tempData = mutableMapOf<Int, FirebaseScheduleData>()

            for (id in dataSnapshot.children) {
                id.key?.let {
                    // Takes the part after the first underscore as the id, so a key such as
                    // "station_12" yields 12; a key with no underscore or a non-numeric second
                    // part throws here.
                    val resourceId = it.split("_")[1].toInt()

                    val shows = id.child("current").children

                    shows.forEach { show ->
                        if (show.hasChild("current")) {
                            val data = show.getValue(FirebaseScheduleData::class.java)
                            // If several shows under one id carry a "current" child, the last one
                            // iterated overwrites the earlier ones for that id.
                            data?.let { tempData.put(resourceId, it) }
                        }
                    }
                }
            }
            // The new map replaces the old one whole, so ids missing from this snapshot disappear
            // from scheduleData.
            _scheduleData.postValue(tempData)
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    init {
        database.getReference("schedule")
            .addValueEventListener(scheduleEventListener)
    }

    override fun onCleared() {
        super.onCleared()

        // This job is passed to the coroutine scope in checkForRefreshSettingsFeed, so
        // cancelling it stops that work.
        serviceJob.cancel()

        // Removing the same listener instance stops further snapshots from posting into a
        // ViewModel that is being cleared.
        database.getReference("schedule")
            .removeEventListener(scheduleEventListener)
    }

    fun checkForRefreshSettingsFeed() {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            // The refresh timeout is multiplied by 1000, so 300 becomes 300000; if the settings
            // LiveData has no value yet, 0 is passed instead.
            if (storage.checkForUpdateSettingsFeed(getDefaultSettings.value?.feedRefreshTimeout?.times(1000L) ?: 0L)) {
                appRepository.refreshAppData()
            }
        }
    }
}
