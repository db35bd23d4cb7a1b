/*
 * Backs the startup confirmation steps: it holds the user's pending ad-interest choices and the
 * last visited route, and mirrors the Firebase Realtime Database profile and adPreferences nodes
 * into LiveData while a user is signed in. On construction it requests ad categories from the API
 * and starts observing auth state forever. Through observeOnce on the channel list, it copies the
 * user's subscribed channels into SharedPreferences as channel_<id> booleans. notificationSubmit
 * and interestSubmit later read those preferences and the pending map and push them to Firebase
 * and messaging topics on IO coroutines parented to serviceJob. onCleared detaches the listeners
 * and cancels that job.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.veldalio.radio.app.VeldaLioApplication
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.app.event.subscribe.EventPodcast
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import com.veldalio.radio.firebase.auth.UserSignedIn
import com.veldalio.radio.firebase.auth.UserSignedOut
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.network.state.NetworkState
import com.veldalio.radio.settings.utils.observeOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ConfirmUserStepsViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    appRepository: AppRepository,
    networkStateRepository: NetworkStateRepository,
    val oneTrustRepository: OneTrustRepository,
    val firebaseRepository: FirebaseRepository,
    val firebaseAuthenticator: FirebaseAuthenticator,
    val eventPodcast: EventPodcast,
) : AndroidViewModel(application) {

    /**
     * Stops listeners from being attached twice. It becomes true only after both listeners are
     * attached for a non-null uid, and false again on sign-out.
     */
    private var observingBoolean = false
    val musicServiceConnection = MusicServiceUtils.provideMusicServiceConnection(application)

    private val _interest: MutableLiveData<List<String>> = MutableLiveData()
    fun getInterest(): LiveData<List<String>> = _interest

    private val _visitedScreen: MutableLiveData<String> = MutableLiveData()
    fun getVisitedScreen(): LiveData<String> = _visitedScreen

    /**
     * Same preferences file that the sign-out branch reopens by name to read start_up_flow.
     */
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("preferenceForApplication", MODE_PRIVATE)

    /**
     * Starts as an empty map, not null, because updateInterest does nothing while the value is
     * null. Keys are interest ids and values are their selection.
     */
    private val _pendingInterest: MutableLiveData<Map<Int, Boolean>> = MutableLiveData(emptyMap())
    fun getPendingInterest(): LiveData<Map<Int, Boolean>> = _pendingInterest

    private val _userAuthenticationError: MutableLiveData<Boolean> = MutableLiveData(false)
    fun getUserAuthenticationError(): LiveData<Boolean> = _userAuthenticationError

    /**
     * Copies the map and sets a new instance instead of mutating it, so observers get a fresh
     * value. For example, {3=true} followed by updateInterest(5, false) gives {3=true, 5=false}.
     * It uses setValue, so it must run on the main thread.
     */
    fun updateInterest(id: Int, selected: Boolean) {
        _pendingInterest.value?.let {
            val pendingInterestNew = it.toMutableMap()
            pendingInterestNew[id] = selected
            _pendingInterest.value = pendingInterestNew
        }
    }

    fun updateStartPending(map: Map<Int, Boolean>) {
        _pendingInterest.value = map
    }

    fun setVisited(route: String) {
        _visitedScreen.value = route
    }

    /**
     * asLiveData collects the connectivity flow only while this LiveData has active observers.
     */
    val connection: LiveData<NetworkState> = networkStateRepository.observeNetworkConnectivity().asLiveData()
    private val serviceJob = SupervisorJob()
    private val _adCategoriesFromServer: MutableLiveData<List<AdCategoryInterestResponse>> = MutableLiveData()
    val adCategoriesFromServer: LiveData<List<AdCategoryInterestResponse>> = _adCategoriesFromServer

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    private val _profile: MutableLiveData<Profile> = MutableLiveData()
    val profile: LiveData<Profile> = _profile

    private val profileValueEventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A node without children posts nothing, so profile keeps its previous value.
            if (snapshot.hasChildren())
                _profile.postValue(snapshot.getValue(Profile::class.java))
        }

        override fun onCancelled(error: DatabaseError) {
            // NO OP
        }
    }

    private val interestValueEventListener =
        object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The adPreferences value is treated as comma-separated text, so "a,b" posts [a,
                // b]. A missing value posts an empty list.
                val data = snapshot.value
                val list = arrayListOf<String>()
                data?.let {
                    list.addAll(it.toString().split(","))
                }
                _interest.postValue(list)
            }

            override fun onCancelled(error: DatabaseError) {
                // no op
            }
        }

    private val userStateObserver: Observer<FirebaseAuthUserState> =
        Observer { userSignedInDetails ->
            when (userSignedInDetails) {
                is UserSignedIn -> {
                    // If uid is null, the flag stays false, so a later signed-in emission can
                    // still attach the listeners.
                    if (!observingBoolean)
                        userSignedInDetails.uid?.let { uid ->
                            database.getReference("users/$uid/profile")
                                .addValueEventListener(profileValueEventListener)
                            database.getReference("users/$uid/adPreferences")
                                .addValueEventListener(interestValueEventListener)
                            observingBoolean = true
                        }
                }
                is UserSignedOut -> {
                    if (observingBoolean) {
                        // The paths for removal are built from the string stored under
                        // start_up_flow, not from the auth state.
                        val uid = getApplication<VeldaLioApplication>().getSharedPreferences(
                            "preferenceForApplication",
                            MODE_PRIVATE
                        )
                            .getString("start_up_flow", "") ?: ""
                        database.getReference("users/$uid/adPreferences")
                            .removeEventListener(interestValueEventListener)
                        database.getReference("users/$uid/profile")
                            .removeEventListener(profileValueEventListener)
                        observingBoolean = false
                    }
                }
                else -> {}
            }
        }

    override fun onCleared() {
        super.onCleared()
        // If findUid returns null, no listeners are detached here. Removing the forever observer
        // matters because the authenticator would otherwise keep referencing this view model.
        // Cancelling serviceJob stops any IO coroutines still running.
        firebaseAuthenticator.findUid()?.let { uid ->
            database.getReference("users/$uid/profile").removeEventListener(profileValueEventListener)
            database.getReference("users/$uid/adPreferences").removeEventListener(interestValueEventListener)
        }
        firebaseAuthenticator.observe().removeObserver(userStateObserver)
        serviceJob.cancel()
    }

    fun refreshAd() {
        // Under the SupervisorJob, one failed launch does not cancel its siblings. postValue is
        // needed off the main thread. Non-success results are ignored, so adCategoriesFromServer
        // keeps its last value.
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            when(val response = apiRepository.getAdPrefs()) {
                is ResultWrapper.Success -> {
                    _adCategoriesFromServer.postValue(response.value)
                }
                else -> {
                    // nothing for now
                }
            }
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so this block runs before channels,
     * sites and the other properties below are assigned. It must only use members declared above
     * it.
     */
    init {
        refreshAd()
        firebaseAuthenticator.observe().observeForever(userStateObserver)
    }

    val channels: LiveData<List<Channel>> = appRepository.radioChannels()
    val channel: LiveData<Channel> = appRepository.channel()
    val sites: LiveData<List<SettingsDatabase>> = appRepository.sites()
    val defaultSettings: LiveData<DefaultSettings> = appRepository.getDefaultSettingsByLiveData()

    /**
     * Placed after the channels declaration so that channels is already assigned when this block
     * runs.
     */
    init {
        observeOnce(channels) { channels ->
            firebaseRepository.getSubscribedChannels { subscribedToChannels ->
                sharedPreferences.edit {
                    // Writes a flag for every channel, so unsubscribed ones are stored as false
                    // and override earlier values. Ids are compared as strings: with subscribed
                    // ["7"] and channels 7 and 9, this stores channel_7=true and channel_9=false.
                    channels.forEach { channel ->
                        if (subscribedToChannels.contains(channel.channelId.toString())) {
                            putBoolean(
                                "channel_${channel.channelId}",
                                true
                            )
                        } else {
                            putBoolean(
                                "channel_${channel.channelId}",
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    fun notificationSubmit() {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            sharedPreferences.edit {
                putBoolean("notification_startup_done", true)
            }

            arrayListOf<String>().apply {
                // Iterates sites rather than channels, reading the value once. If sites has no
                // value yet, an empty list is still written to Firebase.
                sites.value?.forEach { channel ->
                    sharedPreferences.getBoolean("channel_${channel.channelId}", false).let {
                        if (it) {
                            add(channel.channelId.toString())
                        }
                    }
                }
                firebaseRepository.writeSubscribeChannels(this)
            }

            // Each preference defaults to true, so a key that was never written counts as opted
            // in.
            val newsPreference = sharedPreferences.getBoolean("news_preference", true)
            val podcastPreference = sharedPreferences.getBoolean("podcast_preference", true)
            val questionPreference = sharedPreferences.getBoolean("question_preference", true)
            firebaseRepository.setPollHelpToBeBetter(questionPreference)

            if (newsPreference) {
                Firebase.messaging.subscribeToTopic("newsbreak")
            } else {
                Firebase.messaging.unsubscribeFromTopic("newsbreak")
            }
            // With podcasts off, every podcast subscription is dropped. Otherwise the callback
            // result from the favourite-podcast lookup is handed to eventPodcast.parse.
            if (!podcastPreference) {
                eventPodcast.unSubscribeAll()
            } else {
                firebaseRepository.singleChangeFavoritePodcast {
                    eventPodcast.parse(it)
                }
            }
        }
    }

    fun interestSubmit() {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            sharedPreferences.edit {
                putBoolean("interest_startup_done", true)
            }

            // The pending map is written as is, including entries set to false. A null value is
            // written as an empty map.
            firebaseRepository.writeInterest(getPendingInterest().value ?: emptyMap())
        }
    }


}
