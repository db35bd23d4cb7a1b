/*
 * Mirrors the signed-in user's podcast progress and completion records from Firebase Realtime
 * Database into LiveData, and turns the progress records into a list of episodes to resume. Both
 * listeners are attached at construction for the uid found at that moment and are detached in
 * onCleared. Each progress update cancels the previous fetch and starts a new IO coroutine under
 * serviceJob. That coroutine resolves the ids through the API, pairs each episode with its
 * progress, orders the list with sortByTimeStamp and then reverses it. Completion records are only
 * published as a map.
 */
package com.veldalio.radio.app.main.podcast.finish_listening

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
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.model.EpisodePlayed
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.player.sortByTimeStamp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinishListeningViewModel(
    application: Application,
    val musicServiceConnection: MusicServiceConnection,
    private val apiRepository: ApiRepository,
    private val firebaseAuthenticator: FirebaseAuthenticator,
    storage: PersistentStorageRecent
) : AndroidViewModel(application) {

    private val database = FirebaseDatabase.getInstance()
    val serviceJob = SupervisorJob()
    private var episodesJob: Job? = null
    /**
     * Read once at construction, so a later sign-in or sign-out does not move the listeners. A
     * null uid means no listener is attached and the three map and list LiveData are never set.
     */
    private val attachedUid = firebaseAuthenticator.findUid()

    val lastPlayedElement = storage.SharedPreferenceLastPlayedLiveData()

    private val _episodeProgress = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeProgress: LiveData<Map<String, PodcastProgress>> = _episodeProgress

    private val _episodeCompleted = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeCompleted: LiveData<Map<String, PodcastProgress>> = _episodeCompleted

    private val _episodesToBeContinued = MutableLiveData<List<EpisodePlayed>>()
    val episodeToBeContinued: LiveData<List<EpisodePlayed>> = _episodesToBeContinued

    private val episodeProgressValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A linked map keeps the snapshot's child order, which becomes the order of ids in the
            // API query.
            val podcastProgressHashMap = linkedMapOf<String, PodcastProgress>()
            // Children that getValue cannot map to PodcastProgress are skipped, not stored as
            // null.
            dataSnapshot.children.forEach { snapShot ->
                snapShot.getValue(PodcastProgress::class.java)?.let { podcastProgress ->
                    podcastProgressHashMap[snapShot.key!!] = podcastProgress
                }
            }
            _episodeProgress.postValue(podcastProgressHashMap)

            // Drops a fetch still running for an earlier snapshot, so its older list is abandoned
            // instead of being posted after this one.
            episodesJob?.cancel()
            // As a child of the SupervisorJob, the fetch is cancelled by onCleared, and a failed
            // fetch does not cancel serviceJob for later ones.
            episodesJob = CoroutineScope(Dispatchers.IO + serviceJob).launch {
                _episodesToBeContinued.postValue(
                    fetchEpisodesFromIds(
                        podcastProgressHashMap
                    ).reversed()
                )
            }
        }

        // Errors are ignored, so the LiveData keep their last values.
        override fun onCancelled(error: DatabaseError) {
        }
    }

    private val episodeCompletedValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val podcastProgressHashMap = linkedMapOf<String, PodcastProgress>()
            dataSnapshot.children.forEach { snapShot ->
                snapShot.getValue(PodcastProgress::class.java)?.let { podcastProgress ->
                    podcastProgressHashMap[snapShot.key!!] = podcastProgress
                }
            }
            _episodeCompleted.postValue(podcastProgressHashMap)
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    init {
        addValueEventListener()
    }

    private suspend fun fetchEpisodesFromIds(mapWithPodcastProgress: Map<String, PodcastProgress>): List<EpisodePlayed> {
        val list = arrayListOf<EpisodePlayed>()
        return withContext(Dispatchers.IO) {
            // Comma-separated list of episode ids for the API query
            var episodeIdSearchStr = ""
            // For keys "12" and "40" this builds "12,40". An empty map leaves the string empty,
            // and it is still sent.
            mapWithPodcastProgress.keys.withIndex().forEach {
                var comma = ","
                // Only the last index gets no trailing comma.
                if (mapWithPodcastProgress.size - 1 == it.index) comma = ""
                episodeIdSearchStr += (it.value + comma)
            }
            val result = apiRepository.getEpisodesFromIds(episodeIdSearchStr)
            when (result) {
                is ResultWrapper.Success -> {
                    // Only a Success result adds episodes; any other result yields an empty list.
                    result.value.forEach { episode ->
                        val podcastProgress =
                            mapWithPodcastProgress[episode.id.toString()]!!
                        list.add(
                            EpisodePlayed(
                                episode,
                                podcastProgress
                            )
                        )

                    }
                }
                else -> {}
            }
            // This is the last expression of withContext, so the list it returns is the function's
            // result.
            sortByTimeStamp(list)
        }
    }

    private fun addValueEventListener() {
        attachedUid?.let {
            // Progress and completion live under separate child paths of the same user node.
            database.getReference("users/$it/podcastProgress")
                .addValueEventListener(episodeProgressValueEventListener)

            database.getReference("users/$it/podcastCompleted")
                .addValueEventListener(episodeCompletedValueEventListener)
        }
    }

    private fun removeValueEventListener() {
        // Detaches from the same uid that was used to attach.
        attachedUid?.let {
            database.getReference("users/$it/podcastProgress")
                .removeEventListener(episodeProgressValueEventListener)

            database.getReference("users/$it/podcastCompleted")
                .removeEventListener(episodeCompletedValueEventListener)

        }
    }


    override fun onCleared() {
        super.onCleared()
        // Listeners are detached before the job is cancelled, so no further progress update can
        // start a fetch under it.
        removeValueEventListener()
        serviceJob.cancel()
    }
}
