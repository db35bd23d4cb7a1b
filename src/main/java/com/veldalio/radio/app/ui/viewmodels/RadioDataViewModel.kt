/*
 * Builds a per-channel map of RadioModel values from three sources: the "metadata" and "schedule"
 * nodes of Firebase Realtime Database, and a channel list read once from AppRepository on the IO
 * dispatcher. Each Firebase listener turns a snapshot into a map keyed by the integer after the
 * first underscore of each child key and posts it to LiveData. A MediatorLiveData recomputes the
 * combined map whenever any of the three sources emits. Playback state from the music service
 * connection is exposed alongside. Listeners are registered in init and removed in onCleared,
 * which also cancels the channel load.
 */
package com.veldalio.radio.app.ui.viewmodels

import android.app.Application
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.RadioModel
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.network.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RadioDataViewModel(application: Application, private val appRepository: AppRepository) : ViewModel() {
    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val musicServiceConnection: MusicServiceConnection = MusicServiceUtils.provideMusicServiceConnection(application)

    /**
     * Starts as an empty map rather than null, so combineLatestData treats it as present from the
     * start.
     */
    private val _channelData = MutableLiveData<Map<Int, FirebaseData>>(emptyMap())
    val channelData: LiveData<Map<Int, FirebaseData>> = _channelData

    private val _scheduleData = MutableLiveData<Map<Int, FirebaseScheduleData>>(emptyMap())
    val scheduleData: LiveData<Map<Int, FirebaseScheduleData>> = _scheduleData

    /**
     * The connection's own LiveData is exposed as-is.
     */
    private val _currentPlaybackState = musicServiceConnection.playbackState
    val currentPlaybackState: LiveData<PlaybackStateCompat?> = _currentPlaybackState

    private val serviceJob = SupervisorJob()
    /**
     * Has no initial value, so it stays null until the repository load posts a list.
     */
    private val channels = MutableLiveData<List<Channel>>()

    // Define listeners for data updates
    private val firebaseDataValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val map = mutableMapOf<Int, FirebaseData>()
            for (childSnapshot in dataSnapshot.children) {
                // The second part after splitting on underscore is the channel id, so a key "ch_5"
                // gives 5. A key with no underscore makes get(1) throw, and a non-numeric part
                // makes toInt throw.
                val key = childSnapshot.key?.split("_")?.get(1)
                if (key != null) {
                    val current = childSnapshot.child("current")
                    // Only the "current" child is read; if getValue yields null, that channel is
                    // left out of the map.
                    val firebaseData = current.getValue(FirebaseData::class.java)
                    firebaseData?.let {
                        map[key.toInt()] = it
                    }
                }
            }
            // The whole map is replaced, so channels absent from this snapshot vanish from
            // channelData; postValue delivers it on the main thread.
            _channelData.postValue(map)
        }

        // A cancelled read is ignored, and the last posted map stays in place.
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    private val scheduleEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val map = mutableMapOf<Int, FirebaseScheduleData>()
            for (childSnapshot in dataSnapshot.children) {
                val key = childSnapshot.key?.split("_")?.get(1)?.toInt()
                if (key != null) {
                    val current = childSnapshot.child("current")
                    // Every child of the channel's "current" node that has its own "current" field
                    // is mapped, and each one overwrites map[key], so the last match in snapshot
                    // order wins.
                    for (currentChild in current.children) {
                        if (currentChild.hasChild("current")) {
                            val scheduleData = currentChild.getValue(FirebaseScheduleData::class.java)
                            scheduleData?.let { map[key] = it }
                        }
                    }
                }
            }
            _scheduleData.postValue(map)
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * Rebuilt in full from the three sources below on every change and never updated piece by
     * piece.
     */
    val combinedData = MediatorLiveData<Map<Int, RadioModel>>()

    init {
        database.getReference("metadata").addValueEventListener(firebaseDataValueEventListener)
        database.getReference("schedule").addValueEventListener(scheduleEventListener)

        // The scope hangs only on serviceJob, not on the ViewModel's lifecycle scope, and the list
        // arrives later, so combined results stay empty until it does.
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            channels.postValue(appRepository.channelsOnce())
        }

        combinedData.apply {
            // Each source ignores its emitted value and recomputes from the current values of all
            // three LiveData fields.
            addSource(channelData) { combinedData.postValue(combineLatestData(channelData, scheduleData, channels)) }
            addSource(scheduleData) { combinedData.postValue(combineLatestData(channelData, scheduleData, channels)) }
            addSource(channels) { combinedData.postValue(combineLatestData(channelData, scheduleData, channels)) }
        }
    }

    /**
     * Returns one RadioModel for each channel in channelList that also has metadata; schedule data
     * is optional. Example: channels 1, 2 and 3, metadata for 1 and 3, and a schedule for 3 give
     * entries 1 and 3, with program fields set only on 3.
     */
    private fun combineLatestData(
            firebaseChannelsData: LiveData<Map<Int, FirebaseData>>,
            scheduleMap: LiveData<Map<Int, FirebaseScheduleData>>,
            channels: LiveData<List<Channel>>
    ): Map<Int, RadioModel> {
        val firebaseChannels = firebaseChannelsData.value
        val schedule = scheduleMap.value
        val channelList = channels.value

        // The two Firebase maps start non-null, so in practice this waits only for the channel
        // list to load.
        if (firebaseChannels == null || schedule == null || channelList == null) return emptyMap()

        val radioModelsMap = mutableMapOf<Int, RadioModel>()

        channelList.forEach { channel ->
            val channelId = channel.channelId
            val scheduleData = schedule[channelId]
            val firebaseChannel = firebaseChannels[channelId]

            firebaseChannel?.let {
                val radioModel =
                        RadioModel(
                                channelId = channelId,
                                title = it.title,
                                subtitle = if (it.type == "music") it.artist else it.subtitle,
                                imageUrl = channel.primaryLogo,
                                secondaryLogo = channel.secondaryLogo,
                                nielsenChannelId = channel.nielsenChannelId,
                                nielsenStationId = channel.stationId,
                                nielsenStationType = channel.stationType,
                                name = channel.name,
                                type = it.type,
                                normalStream = channel.normalStream,
                                highStream = channel.highStream,
                                jsonString = channel.jsonString
                        )

                if (scheduleData != null) {
                    radioModel.programTitle = scheduleData.title
                    radioModel.programSubtitle = scheduleData.subtitle
                    radioModel.programDuration = scheduleData.duration
                    radioModel.programStartDate = scheduleData.startDate
                    radioModel.programEndDate = scheduleData.endDate
                    radioModel.programId = scheduleData.id
                }
                // Keyed by channelId, so if channelList repeats an id, the later channel's model
                // replaces the earlier one.
                radioModelsMap[channelId] = radioModel
            }
        }
        return radioModelsMap
    }

    override fun onCleared() {
        super.onCleared()
        // Removing both listeners stops Firebase updates after the ViewModel is gone, and
        // cancelling serviceJob stops a channel load that is still running.
        database.getReference("metadata").removeEventListener(firebaseDataValueEventListener)
        database.getReference("schedule").removeEventListener(scheduleEventListener)
        serviceJob.cancel()
    }

}
