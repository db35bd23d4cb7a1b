/*
 * Backs a downloaded-episodes screen: the episode list comes from the local AppRepository, while
 * listening progress and completion come from two Firebase Realtime Database nodes under the
 * current user's id. Both listeners are attached from init and detached in onCleared through the
 * stored references. Each listener turns its snapshot into a map keyed by child key and posts it
 * to private LiveData that callers read through the getter functions.
 */
package com.veldalio.radio.app.main.podcast.downloaded

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PersistentStorageRecent

class DownloadedViewModel(
    application: Application,
    val musicServiceConnection: MusicServiceConnection,
    val appRepository: AppRepository,
    private val firebaseAuthenticator: FirebaseAuthenticator,
    storage: PersistentStorageRecent,
) : AndroidViewModel(application) {

    private val database = FirebaseDatabase.getInstance()
    private var progressReference: DatabaseReference? = null
    private var completedReference: DatabaseReference? = null

    /**
     * Copies each repository emission into a new ArrayList; as a MediatorLiveData it observes its
     * source only while it has active observers itself.
     */
    val downloadedEpisodes: LiveData<ArrayList<Episode>> = MediatorLiveData<ArrayList<Episode>>().apply {
        addSource(appRepository.podcastEpisodes()) {
            value = ArrayList(it)
        }
    }

    private val lastElementPlayed = storage.SharedPreferenceLastPlayedLiveData()
    private val _episodeProgress = MutableLiveData<Map<String, PodcastProgress>>()
    private val episodeProgress: LiveData<Map<String, PodcastProgress>> = _episodeProgress
    private val _episodeCompleted = MutableLiveData<Map<String, PodcastProgress>>()
    private val episodeCompleted: LiveData<Map<String, PodcastProgress>> = _episodeCompleted

    private val lastPlayedElement = storage.SharedPreferenceLastPlayedLiveData()

    fun getLastElementPlayed() = lastElementPlayed
    fun getEpisodeProgress() = episodeProgress
    fun getEpisodeCompleted() = episodeCompleted
    fun getLastPlayedElement() = lastPlayedElement

    /**
     * When findUid returns null nothing is attached, both references stay null, and the progress
     * and completed LiveData never receive a value.
     */
    private fun addValueEventListener() {
        firebaseAuthenticator.findUid()?.let {
            progressReference = database.getReference("users/$it/podcastProgress").apply {
                addValueEventListener(episodeProgressValueEventListener)
            }
            completedReference = database.getReference("users/$it/podcastCompleted").apply {
                addValueEventListener(episodeCompletedValueEventListener)
            }
        }
    }

    /**
     * Null-safe calls make this a no-op when no user id was available at attach time.
     */
    private fun removeValueEventListener() {
        // Removal targets the same references the listeners were attached to.
        progressReference?.removeEventListener(episodeProgressValueEventListener)
        completedReference?.removeEventListener(episodeCompletedValueEventListener)
    }

    override fun onCleared() {
        super.onCleared()
        removeValueEventListener()
    }

    private val episodeProgressValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A fresh map is built for every snapshot, so entries removed remotely disappear;
            // children whose value is null are skipped, e.g. a node with three children, one of
            // them null, posts a two-entry map.
            val episodeProgressMap: MutableMap<String, PodcastProgress> = mutableMapOf()
            for (singleSnapshot in snapshot.children) {
                singleSnapshot.getValue(PodcastProgress::class.java)?.let {
                    // Child snapshots always carry their node name as key, which is what the
                    // non-null assertion relies on.
                    episodeProgressMap[singleSnapshot.key!!] = it
                }
            }
            // postValue may be called from any thread; if several posts happen before the main
            // thread runs, observers see only the latest map.
            _episodeProgress.postValue(episodeProgressMap)
        }

        // Errors are ignored, so observers keep the last map that was posted.
        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Applies the same snapshot-to-map conversion as the progress listener, here to the
     * podcastCompleted node.
     */
    private val episodeCompletedValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val episodeCompletedMap: MutableMap<String, PodcastProgress> = mutableMapOf()
            for (singleSnapshot in snapshot.children) {
                singleSnapshot.getValue(PodcastProgress::class.java)?.let {
                    episodeCompletedMap[singleSnapshot.key!!] = it
                }
            }
            _episodeCompleted.postValue(episodeCompletedMap)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    // Registered after the listener properties above are initialized
    init {
        addValueEventListener()
    }

}
