/*
 * Pages through one podcast's episodes and mirrors the signed-in user's listening progress,
 * completed episodes and followed podcasts from Firebase into LiveData for the UI. Each
 * refreshEpisodes call fetches the page at latestEndpoint, appends its items to episodes and
 * stores the endpoint the response returns, so a null endpoint ends paging. Construction loads the
 * first page and attaches three database listeners under the user's uid. onCleared cancels any
 * running fetch and detaches those listeners using the same recorded uid.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.source.PersistentStorageRecent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllPodcastViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    firstEndpoint: String?,
    val musicServiceConnection: MusicServiceConnection,
    private val firebaseRepository: FirebaseRepository,
    private val authenticator: FirebaseAuthenticator,
    storage: PersistentStorageRecent
) : AndroidViewModel(application) {

    /**
     * Parent of every page-fetch coroutine, so onCleared can cancel them all at once; as a
     * SupervisorJob, one failed child does not cancel it.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Kept so refreshEpisodes can skip a call while a fetch is still running, which stops the same
     * page from being appended twice.
     */
    private var refreshJob: Job? = null
    /**
     * Uid the listeners were attached under; removal uses it rather than a fresh lookup, so the
     * same paths are detached.
     */
    private var listenerUid: String? = null
    val lastPlayedElement: PersistentStorageRecent.SharedPreferenceLastPlayedLiveData = storage.SharedPreferenceLastPlayedLiveData()
    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    private var _episodes = MutableLiveData<List<Episode>>(listOf())
    val episodes: LiveData<List<Episode>> = _episodes

    private val _episodeProgress = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeProgress: LiveData<Map<String, PodcastProgress>> = _episodeProgress

    private val _episodeCompleted = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeCompleted: LiveData<Map<String, PodcastProgress>> = _episodeCompleted

    private val _podcastFavorites = MutableLiveData<List<String>>()
    val podcastFavorites: LiveData<List<String>> = _podcastFavorites

    /**
     * Endpoint of the next page to fetch; null means no page is left, or that no first endpoint
     * was given.
     */
    private var _latestEndpoint = MutableLiveData<String?>(firstEndpoint)
    private val latestEndpoint: LiveData<String?> = _latestEndpoint

    fun refreshEpisodes() {
        // With no endpoint stored, paging is over, so nothing is fetched.
        val endpoint = latestEndpoint.value ?: return
        if (refreshJob?.isActive == true) return
        refreshJob = CoroutineScope(Dispatchers.IO + serviceJob).launch {
            // Results other than success are ignored and latestEndpoint is left unchanged, so the
            // next call retries the same page.
            when (val podcastResult = apiRepository.getSinglePodcast(endpoint)) {
                is ResultWrapper.Success<Podcast?> -> {
                    val podcastResultSuccess = (podcastResult as ResultWrapper.Success<Podcast>).value
                    // LiveData.value may only be set on the main thread; doing the read, append
                    // and write there also keeps them from interleaving.
                    withContext(Dispatchers.Main) {
                        val existing: MutableList<Episode> = mutableListOf()
                        episodes.value?.let { existing.addAll(it) }
                        podcastResultSuccess.items?.let { existing.addAll(it) }
                        // Example: endpoint E1 returns 10 items and endpoint E2, so episodes grows
                        // by 10 and the next call fetches E2; a null endpoint here stops paging.
                        _latestEndpoint.value = podcastResultSuccess.endpoint
                        _episodes.value = existing
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * True while a next-page endpoint is stored, meaning another refreshEpisodes call can still
     * add items.
     */
    fun stillItemsToBeDownloaded(): Boolean {
        return latestEndpoint.value != null
    }

    /**
     * Rebuilds the whole progress map on every change, keyed by each child's key; children that
     * deserialize to null are skipped.
     */
    private val episodeProgressValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val data: MutableMap<String, PodcastProgress> = mutableMapOf()
            for (podcastSnapshot in snapshot.children) {
                val podcastId = podcastSnapshot.getValue(PodcastProgress::class.java)
                if (podcastId != null) {
                    data[podcastSnapshot.key!!] = podcastId
                }
            }
            _episodeProgress.postValue(data)
        }
        override fun onCancelled(error: DatabaseError) { }
    }

    /**
     * Works like the progress listener, but feeds the completed-episodes map from the
     * podcastCompleted path.
     */
    private val episodeCompletedValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val data: MutableMap<String, PodcastProgress> = mutableMapOf()
            for (podcastSnapshot in snapshot.children) {
                val podcastId = podcastSnapshot.getValue(PodcastProgress::class.java)
                if (podcastId != null) {
                    data[podcastSnapshot.key!!] = podcastId
                }
            }
            _episodeCompleted.postValue(data)
        }
        override fun onCancelled(databaseError: DatabaseError) { }
    }

    /**
     * Without a uid nothing is attached, and the progress, completed and favorites LiveData stay
     * unset.
     */
    private fun addValueEventListener() {
        authenticator.findUid()?.let {
            listenerUid = it
            database.getReference("users/$it/podcastProgress")
                .addValueEventListener(episodeProgressValueEventListener)
            database.getReference("users/$it/podcastCompleted")
                .addValueEventListener(episodeCompletedValueEventListener)
            database.getReference("users/$it/podcasts")
                .addValueEventListener(podcastFavoritesValueEventListener)
        }

    }

    /**
     * Reads the stored value as one comma-separated string, so "a,b" gives ["a","b"]; a missing
     * value posts an empty list.
     */
    private val podcastFavoritesValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val data = mutableListOf<String>()
            if(dataSnapshot.value != null) {
                dataSnapshot.value.toString().split(",").also { data.addAll(it) }
            }
            _podcastFavorites.postValue(data)
        }
        override fun onCancelled(databaseError: DatabaseError) { }
    }

    // Runs after the listeners above are initialized
    init {
        // Loads the first page at construction, then starts listening for the user's data.
        refreshEpisodes()
        addValueEventListener()
    }

    private fun removeValueEventListener() {
        listenerUid?.let {
            database.getReference("users/$it/podcastProgress")
                .removeEventListener(episodeProgressValueEventListener)
            database.getReference("users/$it/podcastCompleted")
                .removeEventListener(episodeCompletedValueEventListener)
            database.getReference("users/$it/podcasts")
                .removeEventListener(podcastFavoritesValueEventListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling serviceJob stops any running page fetch.
        serviceJob.cancel()
        removeValueEventListener()
    }

    fun updateFavoritePodcastList(follow: Boolean, id: String) {
        // This scope is not tied to serviceJob, so onCleared does not cancel a pending write.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseRepository.writeFollowedPodcast(id, follow)
        }
    }
}
