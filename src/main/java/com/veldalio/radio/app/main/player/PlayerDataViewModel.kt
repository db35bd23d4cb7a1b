/*
 * Decides what the mini player shows for the current media id, which is a string of the form
 * "type-id" split on "-". For radio it takes channel metadata either from a Firebase node per
 * channel or from the media service's now-playing metadata, and adds the channel's logo, name and
 * schedule title. Episodes and clips are shown from the stored last-played item. Cast session and
 * cast state changes move radio between the Firebase and now-playing sources. The init block loads
 * the channels and the recent item on an IO coroutine before it registers the storage and playback
 * observers, and onCleared removes every listener again.
 */
package com.veldalio.radio.app.main.player

import android.app.Application
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.RadioPlayableMetadata
import com.veldalio.radio.player.source.UnWiredPlayableMetadata
import com.veldalio.radio.settings.SharedPreferenceStringLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The radio sources are switched so that at most one should drive the mini player at a time: the
 * Firebase listener is detached before the now-playing observer is added, and reattaching Firebase
 * removes that observer.
 */
class PlayerDataViewModel (
    application: Application,
    private val musicServiceConnection: MusicServiceConnection,
    private val appRepository: AppRepository,
    private val firebaseRepository: FirebaseRepository,
    private val storage: PersistentStorageRecent
) : AndroidViewModel(application) {
    private val database = FirebaseDatabase.getInstance()
    /**
     * Cancelled in onCleared, which stops the init coroutine if it is still loading.
     */
    private val serviceJob = SupervisorJob() //lifecycle of a coroutine
    /**
     * Emits the stored last-played media id, and storageDataObserver reacts to it; this is how a
     * newly started item reaches this view model.
     */
    internal val storageDataMediaId: SharedPreferenceStringLiveData = storage.getLastPlayedElementLivedataOnMediaId()

    /**
     * Set once in init and searched by channelId to find the secondary logo and name for radio
     * entries.
     */
    private val channels: MutableLiveData<List<Channel>> = MutableLiveData()

    /**
     * For example "radio-3" splits into ["radio", "3"]; index 1 is the channel id used in Firebase
     * paths and lookups.
     */
    private val _currentActiveMediaId = MutableLiveData<String>()
    val currentActiveMediaId:LiveData<String> = _currentActiveMediaId
    /**
     * addObserverOnPlayer and removeObserverOnPlayer keep this at 0 or 1, so nowPlayingObserver is
     * never registered twice.
     */
    var observerCounter = 0
    /**
     * Channel ids whose Firebase metadata node currently has newValueEventListener attached; it
     * prevents attaching twice and tells detach which paths to unregister.
     */
    private val listWithSubscribedId: ArrayList<String> = arrayListOf()

    /**
     * Holds either a plain PlayerGuiData or a RadioPlayerGuiData carrying channel extras,
     * depending on which postDataToPlayer overload ran.
     */
    private val _currentDataMiniPlayer = MutableLiveData<PlayerGuiData>()
    val currentDataMiniPlayer: LiveData<PlayerGuiData> = _currentDataMiniPlayer

    internal val _currentPlaybackState = musicServiceConnection.playbackState
    val currentPlaybackState: LiveData<PlaybackStateCompat> = _currentPlaybackState

    /**
     * Keyed by the numeric channel id that is parsed from each schedule key; the whole map is
     * replaced on every schedule update.
     */
    private val _scheduleData: MutableLiveData<MutableMap<Int, FirebaseScheduleData>> = MutableLiveData()
    val scheduleData: LiveData<MutableMap<Int, FirebaseScheduleData>> = _scheduleData

    /**
     * Only ever set to "episode", "clip" or "radio"; other type prefixes leave the previous value
     * in place.
     */
    private val _currentPlayer = MutableLiveData<String>()
    val currentPlayer : LiveData<String> = _currentPlayer

    /**
     * Empty ids and ids equal to the current one are ignored, so repeated emissions of the same
     * item do not reattach anything.
     */
    private val storageDataObserver = Observer<String> { data ->
        if (data != currentActiveMediaId.value) {
            if (data.isNotEmpty()) {
                // This observer runs on the main thread, so the new id is set directly and is
                // already visible when the Firebase listener is attached.
                _currentActiveMediaId.value = data
                // Radio subscribes to Firebase for the new channel. Any other type drops every
                // channel subscription without falling back, and it also stops the now-playing
                // observer.
                if (data.split("-")[0] == "radio") {
                    reattachFirebaseListener()
                } else {
                    detachFirebaseListener(false)
                    removeObserverOnPlayer()
                }
                val type = data.split("-")
                if (currentPlayer.value == null || currentPlayer.value != type[0]) {
                    when (type[0]) {
                        "episode", "clip", "radio" -> {
                            _currentPlayer.value = type[0]
                        }
                    }
                }

                // Episodes and clips have no live metadata, so their title, subtitle and image
                // come from the stored item itself.
                if (type[0] == "episode" || type[0] == "clip") {
                    val unwiredPlayable = lastPlayedItem()
                    if (unwiredPlayable != null && unwiredPlayable is UnWiredPlayableMetadata) {
                        postDataToPlayer(
                            unwiredPlayable.title,
                            unwiredPlayable.subtitle,
                            unwiredPlayable.image
                        )
                    }
                }
            }
        }
    }

    var oldPlayback = -1
    /**
     * Runs on every playback state change of a radio item, so pausing or stopping switches the
     * mini player back to Firebase data.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> { playbackState ->
        val mediaId = currentActiveMediaId.value
        if (mediaId != null) {
            if (mediaId.split("-")[0] == "radio") {

                // While radio plays, Firebase is
                // detached and the player's now-playing metadata is used instead, or Firebase is
                // re-attached if a cast session is connected. In any other state, Firebase drives
                // the mini player.
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING ) {
                    // The default argument adds the now-playing observer afterwards, or subscribes
                    // to Firebase again if a cast session is connected.
                    detachFirebaseListener()

                }
                else {
                    reattachFirebaseListener()
                }
            }else {
                // Non-radio items need no live metadata, so no fallback observer is added.
                detachFirebaseListener(false)
            }
        }
    }

    /**
     * The service metadata can describe any channel. It is posted only when its "id" equals the
     * channel part of the active media id: an id "3" while the active id is "radio-3" is shown,
     * and any other id is ignored.
     */
    private val nowPlayingObserver = Observer<MediaMetadataCompat> { nowPlaying ->

        val currentId: String = nowPlaying.getString("id")?: ""

        var secondaryLogo = ""
        var channelName = ""
        var scheduleTitle = ""
        if (currentId.isNotEmpty()) {
            if (channels.value != null) {
                for (channel in channels.value!!) {
                    if (channel.channelId == currentId.toInt()) {
                        secondaryLogo = channel.secondaryLogo
                        channelName = channel.name
                    }
                }
            }
            // Missing schedule entries leave the title empty rather than "null".
            if (scheduleData.value?.get(currentId.toInt()) != null) {
                scheduleTitle = scheduleData.value?.get(currentId.toInt())?.title.toString()
            }
        }
        val activeMediaId = currentActiveMediaId.value
        val indexChannel:  List<String>? = if (activeMediaId != null) {
            activeMediaId.split("-")
        }else {null}

        // A media id with no "-" yields a single element, and it must not reach the index 1
        // comparison.
        if (indexChannel != null && indexChannel.size > 1) {
            if (currentId == indexChannel[1]) {

                val title = nowPlaying.description.title?.toString() ?: ""
                val subtitle = nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: ""
                val image =  nowPlaying.getString("imageUrl") ?: ""

                postDataToPlayer(
                    title,
                    subtitle,
                    image,
                    secondaryLogo,
                    scheduleTitle,
                    channelName
                )
            }
        }

    }
    /**
     * Each top-level key is split on "_" and its second part is the channel id, so a key "x_5"
     * maps to 5. Under that key's "current" node, every child that itself has a "current" child is
     * deserialized; when several qualify, the last one read wins.
     */
    private val scheduleEventListener = object: ValueEventListener {
        override fun onDataChange(dataSnapShot: DataSnapshot) {
            val map: MutableMap<Int, FirebaseScheduleData> = mutableMapOf()
            dataSnapShot.children.forEach{ child ->
                 child.key?.let { key->
                     val fbID = key.split("_")[1].toInt()
                     child.child("current").children.forEach {ds ->
                         if (ds.hasChild("current")) {
                             ds.getValue(FirebaseScheduleData::class.java)?.let { data ->
                                 map[fbID] = data
                             }

                         }
                     }
                 }

            }
            _scheduleData.postValue(map)
        }
        override fun onCancelled(databaseError: DatabaseError) {}

    }

    /**
     * One listener instance is shared by every subscribed channel path, so its snapshots carry no
     * channel identity of their own.
     */
    private val newValueEventListener =object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val songData = dataSnapshot.getValue(FirebaseData::class.java)
            if (songData != null) {
                val imageUrl = songData.imageUrl

                // Music items use the artist and a height-limited image; other types use the
                // subtitle and also request a 1:1 aspect ratio. For example, "a.jpg" becomes
                // "a.jpg?h=400" for music and "a.jpg?h=400&ar=1x1" otherwise.
                val (artist, image) =
                    if (songData.type == "music") {
                        songData.artist to imageUrl + "?h=400"

                    } else {
                        songData.subtitle to imageUrl + "?h=400&ar=1x1"

                    }

                // The logo, name and schedule title come from the active media id's channel, not
                // from the path the snapshot arrived on.
                val activeMediaId = currentActiveMediaId.value

                var secondaryLogo = ""
                var channelName = ""
                var scheduleTitle = ""
                if (activeMediaId != null) {
                    if (channels.value != null) {
                        for (channel in channels.value!!) {
                            if (channel.channelId == activeMediaId.split("-")[1].toInt()) {
                                secondaryLogo = channel.secondaryLogo
                                channelName = channel.name
                            }
                        }
                    }
                    if (scheduleData.value?.get(activeMediaId.split("-")[1].toInt()) != null) {
                        scheduleTitle = scheduleData.value?.get(activeMediaId.split("-")[1].toInt())?.title.toString()
                    }

                }
                postDataToPlayer(
                    (songData.title),
                    artist, image, secondaryLogo, scheduleTitle, channelName)

            }
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }
    /**
     * These are kept so that onCleared can unregister the exact listener instances it registered.
     */
    private var castContext: CastContext? = null
    private var sessionManagerListener: SessionManagerListener<Session>? = null
    private var castStateListener: CastStateListener? = null

    init {
        // If getting the shared instance throws, castContext stays null and every cast call below
        // is skipped through safe calls.
        try {
            castContext = CastContext.getSharedInstance(application)
        } catch (ex: Exception) {

        }
        // The schedule subscription lives for the whole view model and is removed only in
        // onCleared.
        database.getReference("schedule").addValueEventListener(scheduleEventListener)
        castContext?.sessionManager?.addSessionManagerListener(
            object : SessionManagerListener<Session> {
                // When casting starts while a radio item plays, the local now-playing metadata no
                // longer applies, so the observer is dropped and Firebase takes over.
                override fun onSessionStarted(session: Session, sessionId: String) {

                    val playbackState = currentPlaybackState.value
                    if (lastPlayedItem() is RadioPlayableMetadata
                        && playbackState != null
                        && playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    ) {
                        removeObserverOnPlayer()
                        reattachFirebaseListener()
                    }
                }

                override fun onSessionSuspended(session: Session, reason: Int) {}
                override fun onSessionResumed(session: Session, wasSuspended: Boolean) {}
                // Back on local playback, the now-playing observer is added first; detaching with
                // false then removes the Firebase subscriptions without triggering the casting
                // check again.
                override fun onSessionEnded(session: Session, error: Int) {
                    val playbackState = currentPlaybackState.value
                    if (playbackState != null
                        && lastPlayedItem() is RadioPlayableMetadata
                        && playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    ) {
                        addObserverOnPlayer()
                        detachFirebaseListener(false)
                    }
                }

                override fun onSessionResumeFailed(session: Session, error: Int) {}
                override fun onSessionStarting(session: Session) {}
                override fun onSessionEnding(session: Session) {}
                override fun onSessionResuming(session: Session, sessionId: String) {}
                override fun onSessionStartFailed(session: Session, error: Int) {}
            }.also { sessionManagerListener = it })

        // Unlike the session listener, this checks only that playback is running and does not
        // check the item type.
        val stateListener = CastStateListener { state ->
            if (state == CastState.CONNECTING || state == CastState.CONNECTED) {
                val playbackState = currentPlaybackState.value
                if (playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    removeObserverOnPlayer()
                    reattachFirebaseListener()
                }
            }
        }
        castStateListener = stateListener
        castContext?.addCastStateListener(stateListener)

        // Runs on the IO dispatcher because the repository and storage reads block.
        val uiScope = CoroutineScope(Dispatchers.IO + serviceJob)
        uiScope.launch {
            val channels: List<Channel> = appRepository.channelsOnce()
            this@PlayerDataViewModel.channels.postValue(channels)

            val recentItem: PlayableMetadata? = storage.loadRecentPlayedElement()
            if (recentItem != null) {
                // postValue delivers asynchronously, so the new id may not be in
                // currentActiveMediaId yet when the next line reads it.
                _currentActiveMediaId.postValue(recentItem.mediaId)
                mediaIdToFirebaseListener(recentItem.mediaId)

                if (recentItem is UnWiredPlayableMetadata) {
                    postDataToPlayer(
                        recentItem.title,
                        recentItem.subtitle,
                        recentItem.image
                    )
                }
            }else{
                // With nothing stored, the player starts on the fixed media id "radio-3".
                _currentActiveMediaId.postValue("radio-3")
                mediaIdToFirebaseListener("radio-3")
            }

            // observeForever has to be called on the main thread, and viewModelScope runs there.
            // Registering only now means the observers first see state after the initial id has
            // been posted.
            viewModelScope.launch { 
                storageDataMediaId.observeForever(storageDataObserver)
                _currentPlaybackState.observeForever(playbackStateObserver)

            }
        }
    }

    /**
     * This is the radio overload; the extra channel fields make it post a RadioPlayerGuiData.
     */
    private fun postDataToPlayer(
        songTitle: String,
        artistTitle: String,
        imageUrl: String,
        secondaryLogo: String,
        scheduleTitle: String,
        channelName:  String,

    ){
        val radioPlayerGuiData = RadioPlayerGuiData(
                songTitle,
                artistTitle,
                imageUrl,
                secondaryLogo,
                scheduleTitle,
                channelName
            )

        _currentDataMiniPlayer.postValue(radioPlayerGuiData)
    }
    /**
     * Used for episodes and clips, which have no channel logo, name or schedule.
     */
    private fun postDataToPlayer(
        songTitle: String,
        artistTitle: String,
        imageUrl: String,
    ){
        val playerGuiData = PlayerGuiData(
            songTitle,
            artistTitle,
            imageUrl
        )
        _currentDataMiniPlayer.postValue(playerGuiData)
    }

    /**
     * Does nothing when the id equals the current value, so an already-set item is not
     * resubscribed.
     */
    private fun mediaIdToFirebaseListener(mediaId: String) {
        val type = mediaId.split("-")[0]
        if (mediaId != currentActiveMediaId.value) {
            if (type == "radio") {
                reattachFirebaseListener()
            } else {
                detachFirebaseListener(false)
                removeObserverOnPlayer()
            }
        }

    }

    /**
     * The shared listener is removed from every recorded channel path and the list is emptied.
     * With shouldAddObserver true, radio metadata then comes either from Firebase again, if a cast
     * session is connected, or from the local now-playing observer.
     */
    private fun detachFirebaseListener(shouldAddObserver: Boolean = true) {
        Timber.tag("PlayerDataViewModelListener").i("detach: $listWithSubscribedId")
        listWithSubscribedId.forEach { id ->
                database.getReference("metadata/channel_$id/current")
                    .removeEventListener(newValueEventListener)
        }

        listWithSubscribedId.clear()

        if (shouldAddObserver) {
            if (isCastingConnected()) {
                reattachFirebaseListener()
            }else{
                addObserverOnPlayer()
            }
        }
    }

    /**
     * Only a current cast session that reports isConnected counts, so a session that is still
     * connecting returns false.
     */
    private fun isCastingConnected(): Boolean {
        return castContext?.sessionManager?.currentCastSession != null && castContext?.sessionManager?.currentCastSession?.isConnected == true
    }

    /**
     * This subscribes only when the active channel is not already recorded; "radio-3" leads to
     * "metadata/channel_3/current". Firebase delivers the node's current value on attach, so the
     * mini player updates right away. When the channel is already subscribed, even the now-playing
     * observer is left alone.
     */
    private fun reattachFirebaseListener() {
        Timber.tag("PlayerDataViewModelListener").i("attach: $listWithSubscribedId")
        currentActiveMediaId.value?.let {
            val mediaId = it.split("-")
            if (!listWithSubscribedId.contains(mediaId[1])) {
                val reference = database.getReference("metadata/channel_${mediaId[1]}/current")
                reference.addValueEventListener(newValueEventListener)
                listWithSubscribedId.add(mediaId[1]) //add id to list of subscribed listeners
                removeObserverOnPlayer()
            }
        }

    }

    private fun addObserverOnPlayer() {
        if (observerCounter == 0) {
            musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
            observerCounter++
        }
    }

    private fun removeObserverOnPlayer() {
        if (observerCounter > 0) {
            musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
            observerCounter = 0
        }
    }

    /**
     * This is a synchronous storage read on each call, and it is also used from the cast callbacks
     * to test whether a radio item is active.
     */
    fun lastPlayedItem(): PlayableMetadata? {
        return storage.loadRecentPlayedElement()
    }

    /**
     * Stores the playback position, which may be null, under the episode's id through the Firebase
     * repository.
     */
    fun updatePodcastStoppedAt(episodePlayableMetadata: EpisodePlayableMetadata, currentMillis: Int?) {
        firebaseRepository.writeToUserPodcastStoppedAt(currentMillis, episodePlayableMetadata.episodeId)
    }

    /**
     * Passing false to the detach call keeps teardown from adding the now-playing observer or
     * reattaching Firebase during cleanup.
     */
    override fun onCleared() {
        super.onCleared()

        serviceJob.cancel() // cancel the job when the VM is cleared

        storageDataMediaId.removeObserver(storageDataObserver)
        currentPlaybackState.removeObserver(playbackStateObserver)
        removeObserverOnPlayer()
        detachFirebaseListener(false)
        database.getReference("schedule").removeEventListener(scheduleEventListener)
        sessionManagerListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it) }
        castStateListener?.let { castContext?.removeCastStateListener(it) }
    }

}
