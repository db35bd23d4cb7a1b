/*
 * Mirrors the signed-in user's followed podcast ids from the Realtime Database and turns them into
 * full podcast records from the API. An auth-state observer registered at construction attaches
 * one value listener to the user's podcasts node on sign-in. Each snapshot is split into ids,
 * posted to favoritePodcasts and passed to refreshPodcasts, which fetches the matching podcasts on
 * a background coroutine and posts them to podcast. The observingBoolean flag keeps repeated auth
 * events from attaching a second listener, and onCleared detaches both the auth observer and the
 * listener on the stored reference.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.VeldaLioApplication
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import com.veldalio.radio.firebase.auth.UserSignedIn
import com.veldalio.radio.firebase.auth.UserSignedOut
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PodcastFollowContainerViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    private val authenticator: FirebaseAuthenticator
) :
    AndroidViewModel(application) {

    val database = FirebaseDatabase.getInstance()
    /**
     * True while the value listener is attached; checked so that repeated sign-in emissions do not
     * add a second listener to the same path.
     */
    private var observingBoolean = false
    /**
     * Kept so that onCleared can detach the listener from the exact reference it was added to.
     */
    private var favoritePodcastsReference: DatabaseReference? = null

    private val _favoritePodcasts = MutableLiveData<List<String>>()
    val favoritePodcasts: LiveData<List<String>> = _favoritePodcasts
    private val _podcasts = MutableLiveData<List<Podcast>>()
    val podcast: LiveData<List<Podcast>> = _podcasts

    private val favoritePodcastValueEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onDataChange(@NonNull snapshot: DataSnapshot) {
                val list = mutableListOf<String>()
                // The node is read as one comma-separated string, so "12,40,7" becomes
                // ["12","40","7"]; a missing value leaves the list empty, which refreshPodcasts
                // turns into an empty podcast list.
                snapshot.value?.let {
                    list.addAll(it.toString().split(","))
                }
                _favoritePodcasts.postValue(list)
                // Every database change triggers a fresh API fetch, so podcast follows
                // favoritePodcasts.
                refreshPodcasts(list)
            }

            override fun onCancelled(@NonNull error: DatabaseError) {
                // Ignore
            }
        }

    private val userStateObserver = Observer<FirebaseAuthUserState> { user ->
        handleUserState(user)
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        authenticator.observe().observeForever(userStateObserver)
    }

    private fun handleUserState(user: FirebaseAuthUserState) {
        when (user) {
            is UserSignedIn -> {
                if (!observingBoolean) {
                    // A null uid leaves the flag false, so a later sign-in emission that carries a
                    // uid can still attach the listener.
                    user.uid?.let {
                        database.getReference("users/$it/podcasts")
                            .also { ref -> favoritePodcastsReference = ref }
                            .addValueEventListener(favoritePodcastValueEventListener)
                        observingBoolean = true
                    }
                }
            }
            is UserSignedOut -> {
                if (observingBoolean) {
                    val startUpFlow =
                        (getApplication() as VeldaLioApplication).getSharedPreferences(
                            "preferenceForApplication",
                            Context.MODE_PRIVATE
                        )
                            .getString("start_up_flow", "") ?: ""
                    database.getReference("users/$startUpFlow/podcasts")
                        .removeEventListener(favoritePodcastValueEventListener)
                    observingBoolean = false
                }
            }
            else -> {}
        }
    }

    /**
     * Empty favorites post an empty list directly, with no API call. Otherwise the ids are joined
     * again with commas and sent in one request, and only a Success result updates podcast, so a
     * failed call leaves the previous list in place.
     */
    fun refreshPodcasts(favorites: List<String>) {
        if (favorites.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                val ids = favorites.joinToString(",")
                val apiCall = apiRepository.getPodcastsFromIds(ids)
                if (apiCall is ResultWrapper.Success<*>) {
                    _podcasts.postValue(apiCall.value as List<Podcast>)
                }
            }
        } else {
            _podcasts.postValue(emptyList())
        }
    }

    override fun onCleared() {
        super.onCleared()
        authenticator.observe().removeObserver(userStateObserver)
        favoritePodcastsReference?.removeEventListener(favoritePodcastValueEventListener)
    }
}
