/*
 * Holds the data for the user's own podcasts screen, fed from Firebase Realtime Database and an
 * API repository. An auth-state observer registered in init attaches three value listeners under
 * the signed-in user's node (followed podcast ids, episode progress, completed episodes) and
 * detaches them on sign-out, with observingBoolean recording whether they are attached. Each
 * listener turns its snapshot into a list or map and posts it to LiveData. Every change to the
 * followed ids also starts an IO-coroutine fetch of their latest episodes into latestEpisodes.
 * onCleared removes the auth observer and any listeners still attached.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.VeldaLioApplication
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import com.veldalio.radio.firebase.auth.UserSignedIn
import com.veldalio.radio.firebase.auth.UserSignedOut
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.settings.utils.observeOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MinePodcastViewModel(
    application: Application,
    val musicServiceConnection: MusicServiceConnection,
    private val apiRepository: ApiRepository,
    private val authenticator: FirebaseAuthenticator,
    storage: PersistentStorageRecent
) : AndroidViewModel(application) {

    /**
     * True while the three database listeners are attached; it stops them being added twice when
     * the auth state emits UserSignedIn again, and stops a removal when none were added.
     */
    private var observingBoolean = false
    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    val lastPlayedElement = storage.SharedPreferenceLastPlayedLiveData()

    /**
     * Starts as an empty list so observers see no episodes before the first fetch finishes.
     */
    private val _latestEpisodes = MutableLiveData<List<Episode>>(listOf())
    val latestEpisodes: LiveData<List<Episode>> = _latestEpisodes

    private val _favoritePodcasts = MutableLiveData<List<String>>()
    val favoritePodcasts: LiveData<List<String>> = _favoritePodcasts

    private val _episodeProgress = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeProgress: LiveData<Map<String, PodcastProgress>> = _episodeProgress

    private val _episodeCompleted = MutableLiveData<Map<String, PodcastProgress>>()
    val episodeCompleted: LiveData<Map<String, PodcastProgress>> = _episodeCompleted

    /**
     * Reads the podcasts node as one comma-separated string, e.g. "12,34" becomes ["12", "34"]; a
     * null value gives an empty list. The local list is passed straight to refreshLatestEpisodes
     * because postValue only updates the LiveData later, on the main thread.
     */
    private val favoritePodcastValueEventListener = object : ValueEventListener {
        override fun onDataChange(data: DataSnapshot) {
            val list = mutableListOf<String>()
            data.value?.let {
                list.addAll(it.toString().split(","))
            }
            _favoritePodcasts.postValue(list)
            refreshLatestEpisodes(list)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Builds a map from each child key to its PodcastProgress, skipping children that deserialize
     * to null; the completed-episodes listener below does the same for its own node.
     */
    private val episodeProgressValueEventListener = object : ValueEventListener {
        override fun onDataChange(data: DataSnapshot) {
            val map = mutableMapOf<String, PodcastProgress>()
            for (ss in data.children) {
                ss.getValue(PodcastProgress::class.java)?.let { podcastProgress ->
                    map[ss.key!!] = podcastProgress
                }
            }
            _episodeProgress.postValue(map)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val episodeCompletedValueEventListener = object : ValueEventListener {
        override fun onDataChange(data: DataSnapshot) {
            val map = mutableMapOf<String, PodcastProgress>()
            for (ss in data.children) {
                ss.getValue(PodcastProgress::class.java)?.let { podcastProgress ->
                    map[ss.key!!] = podcastProgress
                }
            }
            _episodeCompleted.postValue(map)
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Runs on every auth state emission because it is registered with observeForever in init.
     * Listeners are attached only once per signed-in period, and only when the signed-in state
     * carries a uid.
     */
    private val userStateObserver = Observer<FirebaseAuthUserState> { userState ->
        if (userState is UserSignedIn) {
            if (!observingBoolean) {
                userState.uid?.let { uid ->
                    database.getReference("users/$uid/podcasts")
                        .addValueEventListener(favoritePodcastValueEventListener)
                    database.getReference("users/$uid/podcastProgress")
                        .addValueEventListener(episodeProgressValueEventListener)
                    database.getReference("users/$uid/podcastCompleted")
                        .addValueEventListener(episodeCompletedValueEventListener)
                    observingBoolean = true
                }
            }
        } else if (userState is UserSignedOut) {
            if (observingBoolean) {
                val uid = (getApplication() as VeldaLioApplication).getSharedPreferences(
                    "preferenceForApplication",
                    Context.MODE_PRIVATE
                ).getString("start_up_flow", "") ?: ""

                // removeEventListener matches by listener object, so the same three instances that
                // were added on sign-in are passed here.
                database.getReference("users/$uid/podcasts")
                    .removeEventListener(favoritePodcastValueEventListener)
                database.getReference("users/$uid/podcastProgress")
                    .removeEventListener(episodeProgressValueEventListener)
                database.getReference("users/$uid/podcastCompleted")
                    .removeEventListener(episodeCompletedValueEventListener)
                // Reset so a later sign-in attaches the listeners again.
                observingBoolean = false
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        authenticator.observe().observeForever(userStateObserver)

        // Passes the favorites list to refreshLatestEpisodes, ignoring a null list.
        favoritePodcasts.observeOnce { list ->
            list?.let {
                refreshLatestEpisodes(list)
            }
        }
    }

    /**
     * Joins the ids with commas, e.g. ["12", "34"] becomes "12,34", and asks the repository for
     * their latest episodes on an IO coroutine. Only a ResultWrapper.Success updates
     * latestEpisodes; any other result keeps the previous list.
     */
    private fun refreshLatestEpisodes(favorites: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val ids = favorites.joinToString(separator = ",") { it }
            (apiRepository.getLatestEpisodesOfPodcastIds(ids) as? ResultWrapper.Success)?.let { result ->
                _latestEpisodes.postValue(result.value)
            }
        }
    }

    /**
     * Does the same cleanup as the sign-out branch, but first detaches the auth observer so that
     * no new listeners can be attached afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        authenticator.observe().removeObserver(userStateObserver)
        if (observingBoolean) {
            val uid = (getApplication() as VeldaLioApplication).getSharedPreferences(
                "preferenceForApplication",
                Context.MODE_PRIVATE
            ).getString("start_up_flow", "") ?: ""

            database.getReference("users/$uid/podcasts")
                .removeEventListener(favoritePodcastValueEventListener)
            database.getReference("users/$uid/podcastProgress")
                .removeEventListener(episodeProgressValueEventListener)
            database.getReference("users/$uid/podcastCompleted")
                .removeEventListener(episodeCompletedValueEventListener)
            observingBoolean = false
        }
    }
}
