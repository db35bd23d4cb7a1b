/*
 * Keeps three Firebase Realtime Database subscriptions open for the ViewModel's lifetime and
 * exposes their parsed contents as LiveData: a schedule list per channel id, and the current
 * user's favourite podcast ids and audience ids. The listeners are attached in init and detached
 * in onCleared, both using the uid read once at construction. Each callback rebuilds its whole
 * result from the snapshot and posts it, replacing the previous value. It also holds the
 * scroll-to-top flag and fetches a podcast on the IO dispatcher to hand to a navigation callback.
 */
package com.veldalio.radio.app.startup_flow.main_application

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.event.subscribe.EventAudiences
import com.veldalio.radio.app.event.subscribe.EventPodcast
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.proxy.LoggerProxy
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MainAppViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    val iLogger: LoggerProxy,
    val networkStateRepository: NetworkStateRepository,
    val firebaseRepository: FirebaseRepository,
    private val authenticator: FirebaseAuthenticator,
    val podcastManager: DownloadPodcastManager,
    val eventPodcast: EventPodcast,
    val eventAudiences: EventAudiences
) : AndroidViewModel(application) {

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    /**
     * Read only once, so a later sign-in or sign-out does not move the listeners. When it is null,
     * no user listeners are attached and favoritePodcasts and audiences never receive a value.
     */
    private val listenedUid = authenticator.findUid()

    var lastNavigatedPage: String = ""

    private val _scrollToTop: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _scheduleOfChannel: MutableLiveData<Map<Int, List<FirebaseScheduleData>>> =
        MutableLiveData()
    private val _favoritePodcasts: MutableLiveData<List<String>> = MutableLiveData()
    val favoritePodcasts: LiveData<List<String>> = _favoritePodcasts
    private val _audiences: MutableLiveData<List<String>> = MutableLiveData()
    val audiences: LiveData<List<String>> = _audiences

    val channel: LiveData<Channel> = appRepository.channel()

    val scrollToTop: LiveData<Boolean> get() {
        return _scrollToTop
    }

    val scheduleOfChannel: LiveData<Map<Int, List<FirebaseScheduleData>>> get() {
        return _scheduleOfChannel
    }


    private val favoritePodcastValueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // The node holds one comma-separated value, so "12,34" becomes ["12", "34"]. A missing
            // node posts an empty list, which clears any earlier favourites.
            val podcastIds = mutableListOf<String>()
            dataSnapshot.value?.toString()?.let {
                val splitIds = it.split(",")
                podcastIds.addAll(splitIds)
            }
            _favoritePodcasts.postValue(podcastIds)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val channelScheduledValueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Each snapshot rebuilds the map from scratch, so channels missing from the latest
            // data disappear from the posted map.
            val dataMap = mutableMapOf<Int, MutableList<FirebaseScheduleData>>()
            for (snapshot in dataSnapshot.children) {
                // Only the second underscore-separated piece is parsed, so "ch_3" and "ch_3_x"
                // both map to 3 and the later child overwrites the earlier one. A key with no
                // underscore or a non-numeric piece throws inside the callback.
                val ch = snapshot.key
                if (ch != null) {
                    // The channel id is the part of the key after the first underscore
                    val id = ch.split("_")[1].toInt()
                    val scheduleDataSnapshot = snapshot.child("current").children
                    val dataList: MutableList<FirebaseScheduleData> = mutableListOf()
                    // Children with a null value are skipped. A child whose getValue returns null
                    // is also dropped by mapNotNullTo, so the list holds only entries that were
                    // converted.
                    scheduleDataSnapshot.mapNotNullTo(dataList) { snap ->
                        snap.value?.let {
                            snap.getValue(FirebaseScheduleData::class.java)
                        }
                    }
                    dataMap[id] = dataList
                }
            }
            _scheduleOfChannel.postValue(dataMap)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val audienceValueEventListener: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Parsed the same way as favourites, so a missing node posts an empty list.
            val audienceId = dataSnapshot.value
            val splitList = mutableListOf<String>()
            audienceId?.let {
                splitList.addAll(it.toString().split(","))
            }
            _audiences.postValue(splitList)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    init {
        database.getReference("schedule").addValueEventListener(channelScheduledValueEventListener)
        listenedUid?.let {
            database.getReference("users/$it/podcasts").addValueEventListener(favoritePodcastValueEventListener)
            database.getReference("users/$it/audiences").addValueEventListener(audienceValueEventListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The reference path must match the one used in init, or the listener stays attached after
        // the ViewModel is gone.
        database.getReference("schedule").removeEventListener(channelScheduledValueEventListener)
        // A listener is detached only from the reference it was added to, so this uses the uid
        // captured when the listeners were attached.
        listenedUid?.let {
            database.getReference("users/$it/podcasts").removeEventListener(favoritePodcastValueEventListener)
            database.getReference("users/$it/audiences").removeEventListener(audienceValueEventListener)
        }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so callers must be on the UI
     * thread.
     */
    fun setScrollTop(bool: Boolean) {
        Timber.tag("DoesThisGetCalled").i(bool.toString())
        _scrollToTop.value = bool
    }

    /**
     * The callback runs on an IO thread, not the main thread, so it must switch threads before
     * touching views. Any result other than Success is dropped without invoking the callback. The
     * launch is cancelled when the ViewModel is cleared.
     */
    fun loadPodcastById(id: String, navigateCallback: (Podcast) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val podcast = apiRepository.getPodcastFromId(id)
            if (podcast is ResultWrapper.Success) {
                navigateCallback(podcast.value)
            }
        }
    }
}
