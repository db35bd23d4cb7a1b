/*
 * Runs the app's audio playback as a media browser service, covering radio streams, podcast
 * episodes and clips. The media session, the notification and the browse tree all turn into calls
 * on one shared player. loadPlayer builds a media item whose media id matches the item kept in
 * persistent storage; later steps compare the two ids before they save episode progress, apply
 * on-air titles or resume playback. A radio play attaches a database listener that feeds what is
 * on air to the logger, and an episode play starts a coroutine that saves the position every ten
 * seconds. All coroutines run under serviceJob, which onDestroy cancels.
 */
package com.veldalio.radio.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerNotificationManager
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.firebase.utils.awaitsSingle
import com.veldalio.radio.logging.BaseLoggingChannel
import com.veldalio.radio.logging.BaseLoggingShow
import com.veldalio.radio.logging.aws.CommercialStreamMetadata
import com.veldalio.radio.logging.aws.MusicStreamMetadata
import com.veldalio.radio.logging.aws.NewsStreamMetadata
import com.veldalio.radio.logging.aws.ProgramStreamMetadata
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.logging.pause.PauseEvent
import com.veldalio.radio.logging.play.EpisodePlayEvent
import com.veldalio.radio.logging.play.RadioPlayEvent
import com.veldalio.radio.logging.proxy.LoggerProxy
import com.veldalio.radio.logging.tracker.sendTrackerEvent
import com.veldalio.radio.network.ad.AdRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.model.EpisodePlayed
import com.veldalio.radio.player.source.ClipPlayableMetadata
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.PlayableSourceLoader
import com.veldalio.radio.player.source.RadioPlayableMetadata
import com.veldalio.radio.player.source.UnWiredPlayableMetadata
import com.veldalio.radio.settings.AppSettingsData
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import com.veldalio.radio.settings.utils.observeOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.qualifier.named
import timber.log.Timber
import java.io.File
import java.time.Instant

/**
 * Used as the Timber tag and as the media session's tag.
 */
private const val LOG_D = "PlayerService"
/**
 * Session event sent with no extras whenever the player reports an error of any kind.
 */
const val NETWORK_FAILURE = "com.veldalio.radio.app.services.session.NEWTORK_FAILURE"
/**
 * Lowest position rewind may reach, in milliseconds.
 */
private const val START_OF_EPISODE = 0L
/**
 * Milliseconds between episode-progress saves, so 10,000 ms or ten seconds.
 */
private const val INTERVAL = 1000 * 10

/**
 * The media browser service: owns the media session (callback [PlayerMediaSessionCallback]) and the
 * Media3 player, serves the browse tree and posts the media notification.
 */
class PlayerService : MediaBrowserServiceCompat() {

    /**
     * Each collaborator is resolved on first use through its injector, so a field that is never
     * read never builds its object.
     */
    val storage by lazy { PersistentStorageRecentInjector(this, null, null)() as PersistentStorageRecent }
    val apiRepository by lazy { ApiRepositoryInjector(this, null, null)() as ApiRepository }
    val appSettingsData by lazy { AppSettingsDataInjector(this, null, null)() as AppSettingsData }
    val firebaseRepository by lazy { FirebaseRepositoryInjector(this, null, null)() as FirebaseRepository }
    val playableSourceLoader by lazy { PlayableSourceLoaderInjector(this, null, null)() as PlayableSourceLoader }
    val iLogger by lazy { LoggerProxyInjector(this, null, null)() as LoggerProxy }
    private val appRepository by lazy { AppRepositoryInjector(this, null, null)() as AppRepository }
    private val adRepository by lazy { AdRepositoryInjector(this, null, null)() as AdRepository }
    private val oneTrustRepository by lazy { OneTrustRepositoryInjector(this, null, null)() as OneTrustRepository }
    private val authenticator by lazy { FirebaseAuthenticatorInjector(this, null, null)() as FirebaseAuthenticator }
    private val downloadPodcastManager by lazy { DownloadPodcastManagerInjector(this, null, null)() as DownloadPodcastManager }
    /**
     * Resolved with the qualifier named "preferenceForApp"; buildRadioStreamUrl reads the
     * "OneTrustC0004Access" key from it and also passes it on to build the stream URL.
     */
    private val sharedPreferences by lazy {
        SharedPreferencesInjector(this, named("preferenceForApp"), null)() as SharedPreferences
    }

    /**
     * Parent of every coroutine launched here. As a SupervisorJob, one child that fails does not
     * cancel its siblings, and cancelling it in onDestroy stops all pending loads and saves.
     */
    val serviceJob = SupervisorJob()
    var skippingJob: Job? = null
    /**
     * The periodic episode-progress saver. episodePlay cancels it before starting a new one, and
     * pause cancels it too, so at most one saver runs.
     */
    private var progressJob: Job? = null
    /**
     * Filled in asynchronously by the callback in onCreate and false until that arrives. Until
     * then, no developer-mode event is sent.
     */
    private var developerMode = false

    /**
     * Assigned in onCreate. Nearly every method here reads it, so none of them may run before
     * onCreate.
     */
    lateinit var currentPlayer: Player
    var mediaSession: MediaSessionCompat? = null
    private lateinit var mediaSessionCallback: PlayerMediaSessionCallback
    lateinit var notificationManager: PlayerServiceNotificationManager
    lateinit var mediaRouter: MediaRouter
    private lateinit var autoMediaNavigator: AutoMediaNavigator
    /**
     * loadPlayer sets this to the clip's raw stream, before any query building.
     */
    var oldUri: Uri? = null

    /**
     * The keep-listening branch of onLoadChildren reads this on the main thread after
     * episodesToBeContinued fills it.
     */
    internal val _episodesToBeContinued = MutableLiveData<List<EpisodePlayed>>()

    /**
     * Creates the session before everything else because its token is needed for sessionToken, for
     * the notification manager and for the controller that the notification reads.
     */
    override fun onCreate() {
        super.onCreate()
        // Tapping the session's UI opens the app's launch activity. If the package has no launch
        // intent, the session gets no activity.
        val sessionActivity = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        mediaSessionCallback = PlayerMediaSessionCallback(this)
        mediaSession = MediaSessionCompat(this, LOG_D).apply {
            setSessionActivity(sessionActivity)
            setCallback(mediaSessionCallback)
            isActive = true
        }
        // Browser clients can connect only after the service publishes this token.
        sessionToken = mediaSession!!.sessionToken
        mediaRouter = MediaRouter.getInstance(this)

        // DefaultDataSource serves local file URIs as well as HTTP, which lets a downloaded
        // episode play from its file. HTTP requests carry a user agent built from the app name.
        val dataSourceFactory = DefaultDataSource.Factory(
            this, DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, appSettingsData.appName))
        )
        // The second argument lets ExoPlayer handle audio focus. Noisy handling pauses playback
        // when the audio output becomes noisy, for example when headphones are unplugged.
        currentPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build().apply { addListener(PlayerEventListener()) }

        notificationManager = PlayerServiceNotificationManager(
            this, mediaSession!!.sessionToken, PlayerNotificationListener(), appSettingsData
        )
        // Turns notification button action names into the same handlers the session uses. Next and
        // previous go through the session callback, and the other buttons call methods on this
        // service.
        notificationManager.setNotificationClickListener(object :
            PlayerServiceNotificationManager.NotificationClickListener {
            override fun getNotificationClicks(action: String) {
                when (action) {
                    PlayerServiceTestManager.ACTION_CAROUSEL_NEXT -> mediaSessionCallback.onSkipToNext()
                    PlayerServiceTestManager.ACTION_CAROUSEL_PREV -> mediaSessionCallback.onSkipToPrevious()
                    PlayerServiceTestManager.ACTION_CAROUSEL_FORWARD -> fastForward()
                    PlayerServiceTestManager.ACTION_CAROUSEL_REWIND -> rewind()
                    PlayerServiceTestManager.ACTION_CAROUSEL_PLAY -> onPlayHelper()
                    PlayerServiceTestManager.ACTION_CAROUSEL_PAUSE -> pauseFromControls()
                }
            }
        })
        autoMediaNavigator = AutoMediaNavigator(
            firebaseRepository, apiRepository, appRepository, isAutomotive(), playableSourceLoader, applicationContext
        )
        // The callback can arrive after onCreate returns, so the first stream URLs may be built
        // with developerMode still false.
        firebaseRepository.getDeveloperMode { developerMode = it }
        // Publishes an initial state with no actions running. This call has to follow the
        // assignment of currentPlayer, because updatePlaybackState reads the player's position and
        // default speed.
        updatePlaybackState(PlaybackStateCompat.STATE_NONE)
    }

    /**
     * Every client package gets the same root with no extras, and none is turned away here.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(AutoMediaNavigator.MY_MEDIA_ROOT_ID, null)

    /**
     * The result is detached so that coroutine and observer branches can reply later. Every branch
     * must end in sendResult, directly or through its loader, or the client keeps waiting.
     */
    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.detach()
        when (parentId) {
            AutoMediaNavigator.MY_MEDIA_ROOT_ID, AutoMediaNavigator.RADIO_MEDIA_ROOT_ID,
            AutoMediaNavigator.PODCAST_MEDIA_ROOT_ID, AutoMediaNavigator.PODCAST_MEDIA_ROOT_FOLLOW_ID ->
                autoMediaNavigator.loadChildren(parentId, result)
            // Favourite podcast ids are joined with commas, so [12, 40] becomes "12,40", and no
            // favourites gives "". A failed request yields an empty list instead of an error.
            AutoMediaNavigator.PODCAST_MEDIA_ROOT_NEWEST_EPISODES -> CoroutineScope(Dispatchers.IO + serviceJob).launch {
                val latest = apiRepository.getLatestEpisodesOfPodcastIds(firebaseRepository.getFavoritePodcastOnce()?.joinToString(",") ?: "")
                EpisodeItemsLoader(if (latest is ResultWrapper.Success) latest.value else emptyList(), result, this@PlayerService)()
            }
            // the user's podcast progress, as the finish-listening page reads it; the list it posts is set before the
            // main thread takes it
            AutoMediaNavigator.PODCAST_MEDIA_ROOT_KEEP_LISTENING_ID -> CoroutineScope(Dispatchers.IO + serviceJob).launch {
                // Reads users/<uid>/podcastProgress once and keys each entry by its child key.
                // Children that do not map to PodcastProgress are dropped, and a missing snapshot
                // becomes an empty map.
                val progress = FirebaseDatabase.getInstance().getReference("users/${authenticator.findUid()}/podcastProgress")
                    .awaitsSingle<DataSnapshot?>()?.children?.mapNotNull { child ->
                        child.getValue(PodcastProgress::class.java)?.let { child.key!! to it }
                    }
                episodesToBeContinued(progress.orEmpty().toMap())
                // Switches to Main to read the LiveData value that episodesToBeContinued has just
                // set.
                withContext(Dispatchers.Main) { EpisodePlayedChildrenLoader(_episodesToBeContinued.value.orEmpty(), result, this@PlayerService)() }
            }
            // Takes a single emission of the stored downloaded episodes and stops observing after
            // it.
            AutoMediaNavigator.PODCAST_MEDIA_ROOT_DOWNLOADS_ID ->
                appRepository.podcastEpisodes().observeOnce { EpisodeItemsLoader(it, result, this)() }
            else -> if (parentId.startsWith("podcast-", true)) {
                CoroutineScope(Dispatchers.IO + serviceJob).launch { PodcastChildrenLoader(parentId, this@PlayerService, result)() }
            } else {
                // Unknown parent ids get an empty list, so the browser is not left waiting.
                result.sendResult(mutableListOf())
            }
        }
    }

    fun isAutomotive(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)

    /**
     * Builds the media item for [item] (the radio stream with its query parameters, a downloaded
     * episode file when there is one) and starts it.
     */
    suspend fun loadPlayer(item: PlayableMetadata) {
        // The radio URL is built before the switch to Main because building it suspends on the ad
        // id, the profile and the audience lookups.
        val streamUrl = if (item is RadioPlayableMetadata) buildRadioStreamUrl(item) else item.stream
        // All player and session calls run on the main thread, which is the thread onCreate built
        // the ExoPlayer on.
        withContext(Dispatchers.Main) {
            // The session's volume routing is set before playback starts, so a connected cast
            // route controls the volume from the first sound.
            checkForCastSession(item)
            when (item) {
                is RadioPlayableMetadata -> {
                    SetPlayerInfoUpdate(this@PlayerService, item, mediaItemOf(item, streamUrl))()
                    radioPlay()
                }
                is EpisodePlayableMetadata -> {
                    // A downloaded episode lives in filesDir as podcast_<episodeId>.mp3, so
                    // episode 812 is podcast_812.mp3. When the download manager says it is absent,
                    // the streamed URL is used.
                    val file = File(filesDir, "podcast_${item.episodeId}.mp3")
                    val uri = if (downloadPodcastManager.checkIfPodcastIsDownloaded(item.episodeId)) file.toUri().toString() else streamUrl
                    setStreamUri(item, mediaItemOf(item, uri))
                    // The saved position is fetched on IO and applied before episodePlay starts,
                    // so playback resumes where the user stopped.
                    seekToEpisodeProgress(withContext(Dispatchers.IO) { firebaseRepository.getUserPodcastEpisodeTime(item.episodeId) })
                    episodePlay()
                }
                is ClipPlayableMetadata -> {
                    oldUri = Uri.parse(item.stream)
                    buildAndSetMediaItemWithUserAgent(mediaItemOf(item, streamUrl))
                    newsPlay()
                }
            }
            // Runs after whichever branch was taken, so the session shows this item's metadata for
            // every kind of item.
            mediaSession?.setMetadata(metadataOf(item))
        }
    }

    /**
     * Adds query parameters from ad id and tracking limit, consent preferences, profile (an empty
     * Profile when none), subscribed audiences and the automotive flag. If the builder returns
     * null, the plain stream is used.
     */
    private suspend fun buildRadioStreamUrl(item: RadioPlayableMetadata): String {
        val adData = adRepository.getAdId()
        val url = produceStreamUrlWithQueryParams(
            item.stream, sharedPreferences, oneTrustRepository, firebaseRepository.getUserProfileOnce() ?: Profile(),
            firebaseRepository.getSubscribedAudience() ?: emptyList(), this, adData.id, adData.isLimitedAdTracking,
            authenticator, isAutomotive()
        ) ?: item.stream
        // The built URL is saved before it is returned, so storage always holds the last URL
        // actually requested.
        storage.saveCurrentBuiltStreamUrl(url)
        logBuiltMedia(url)
        // Only in developer mode, a session event carries the built URL and the stored consent
        // value ("" when the key is absent) to the client.
        if (developerMode) {
            withContext(Dispatchers.Main) {
                mediaSession?.sendSessionEvent(DEV_MODE_EVENT, Bundle().apply {
                    putString(DEV_MODE_URL, url)
                    putString(DEV_MODE_CONSENT, sharedPreferences.getString("OneTrustC0004Access", "") ?: "")
                })
            }
        }
        return url
    }

    /**
     * The media id is copied from the item, which lets onPlayHelper, saveEpisodeProgress and
     * onMediaMetadataChanged compare the player's item with the one in storage.
     */
    private fun mediaItemOf(item: PlayableMetadata, uri: String): MediaItem =
        MediaItem.Builder().setMediaId(item.mediaId).setUri(uri).build()

    /**
     * Common keys come first, then type-specific fields. An item that is neither radio nor UnWired
     * gets only its media id.
     */
    private fun metadataOf(item: PlayableMetadata): MediaMetadataCompat = MediaMetadataCompat.Builder().apply {
        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.mediaId)
        when (item) {
            is RadioPlayableMetadata -> {
                putString("id", item.channelId.toString())
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.name)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.name)
                // The artist starts blank; onMediaMetadataChanged later fills title and artist
                // from the stream.
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "")
                putString("imageUrl", item.iconSquare)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.iconSquare)
            }
            is UnWiredPlayableMetadata -> {
                // Takes the part between the first and second dash of mediaId, so "a-812" gives
                // "812". A mediaId without a dash throws here.
                putString("id", item.mediaId.split("-")[1])
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.subtitle)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, item.subtitle)
                putString("imageUrl", item.image)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.image)
                // Episodes give their duration in seconds, clips in milliseconds.
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    if (item is EpisodePlayableMetadata) item.duration * 1000L else item.duration.toLong())
            }
        }
    }.build()

    /**
     * Replaces the player's item and prepares it but does not start playback; the caller sets
     * playWhenReady through play.
     */
    fun buildAndSetMediaItemWithUserAgent(mediaItem: MediaItem) {
        currentPlayer.setMediaItem(mediaItem)
        currentPlayer.prepare()
    }

    /**
     * While a cast route is selected, the session's volume keys drive the route's volume.
     */
    fun checkForCastSession(item: PlayableMetadata) {
        // Any exception from the Cast framework, such as one thrown when Cast is unavailable on
        // the device, counts as no session.
        val castSession = try {
            CastContext.getSharedInstance(this).sessionManager.currentCastSession
        } catch (ex: Exception) {
            null
        }
        Timber.tag(LOG_D).i("checkForCastSession ${item.mediaId} ${castSession?.isConnected}")
        if (castSession != null && castSession.isConnected) {
            val route = mediaRouter.selectedRoute
            // The remote volume provider starts from the selected route's maximum and current
            // volume.
            mediaSession?.setPlaybackToRemote(PlayerServiceCastVolumeProvider(this, route.volumeMax, route.volume))
        } else {
            // Without a connected cast session, volume keys control the local music stream.
            mediaSession?.setPlaybackToLocal(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * The play is logged only when storage's recent element is a radio item.
     */
    fun radioPlay() {
        play("radio")
        (storage.loadRecentPlayedElement() as? RadioPlayableMetadata)?.let { logRadioPlay(it) }
    }

    /**
     * Logs the radio play with the show on air, then hands what the channel plays (its Firebase metadata) to the
     * logger as the stream's current element, in that order.
     */
    private fun logRadioPlay(item: RadioPlayableMetadata) {
        // The schedule lookup runs on IO, and the play event and listener swap run on Main. A
        // channel with no active program is logged with an empty FirebaseScheduleData.
        CoroutineScope(Dispatchers.Main + serviceJob).launch {
            val show = withContext(Dispatchers.IO) { firebaseRepository.getScheduledActiveProgramFromChannelId(item.channelId) }
                ?: FirebaseScheduleData()
            logPlayEvent(RadioPlayEvent(item.channelId.toString(), show.title, show.startDate, show.endDate, show.title,
                item.stationId, item.stationType, item.nielsenChannelId,
                listOf(BaseLoggingChannel(item.channelId, item.name, BaseLoggingShow(show.id, show.title))),
                item.name, show.duration.toString()))
            // The listener is detached from the previous channel before it is attached to the new
            // path, for example metadata/channel_5/current. That way only one channel feeds the
            // logger.
            metadataReference?.removeEventListener(streamMetadataListener)
            metadataReference = FirebaseDatabase.getInstance().getReference("metadata/channel_${item.channelId}/current")
            metadataReference?.addValueEventListener(streamMetadataListener)
        }
    }

    /**
     * The database path the metadata listener is currently attached to, or null before the first
     * radio play.
     */
    private var metadataReference: DatabaseReference? = null

    /**
     * One listener instance is shared across channels. Each change is mapped by its type field,
     * and any type other than music, commercial or news is logged as a program. A snapshot that
     * does not map to FirebaseData is ignored.
     */
    private val streamMetadataListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val data = snapshot.getValue(FirebaseData::class.java) ?: return
            // Every metadata object is stamped with the current instant in ISO-8601 form.
            val metatime = Instant.now().toString()
            iLogger.updateMetadata(when (data.type) {
                "music" -> MusicStreamMetadata(data.title, metatime, 0, data.imageUrl, data.artist, data.subtitle,
                    data.duration.toLong(), data.url, data.metaContentId.toLong(), data.musicId)
                "commercial" -> CommercialStreamMetadata(data.title, metatime, 0, data.imageUrl, data.copyCode,
                    data.duration.toLong(), data.metaContentId.toLong())
                    .also { if (data.copyCode.isNotEmpty()) sendTrackerEvent(data.copyCode, authenticator, apiRepository) }
                "news" -> NewsStreamMetadata(data.title, metatime, 0, data.imageUrl, data.subtitle, data.subtitle)
                else -> ProgramStreamMetadata(data.title, metatime, 0, data.imageUrl, data.copyCode, data.subtitle, data.subtitle)
            })
        }

        // A cancelled listener is ignored; the next radio play attaches a fresh one.
        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Logs the episode play first and then saves progress every ten seconds until the job is
     * cancelled by pause, another episodePlay or onDestroy. At least one full interval passes
     * before the first save.
     */
    fun episodePlay() {
        play("podcast")
        progressJob?.cancel()
        progressJob = CoroutineScope(Dispatchers.Main + serviceJob).launch {
            (storage.loadRecentPlayedElement() as? EpisodePlayableMetadata)?.let {
                logPlayEvent(EpisodePlayEvent(it.episodeId.toString(), it.title, it.podcastTitle, it.publishedDate, "", "", "",
                    it.inHouseId != null, it.podcastTitle, it.duration.toString(), it.inHouseId?.toString(), it.podcastId.toString()))
            }
            while (isActive) {
                delay(INTERVAL.toLong())
                saveEpisodeProgress()
            }
        }
    }

    fun newsPlay() {
        play("clip")
    }

    /**
     * Any non-radio play detaches the radio metadata listener so no stale channel data reaches the
     * logger. The music type decides which buttons the notification shows.
     */
    private fun play(musicType: String) {
        if (musicType != "radio") metadataReference?.removeEventListener(streamMetadataListener)
        currentPlayer.playWhenReady = true
        notificationManager.showNotificationForPlayer(currentPlayer, musicType)
    }

    /**
     * Resumes what the player holds; with nothing loaded yet, the last played item is loaded.
     */
    fun onPlayHelper() {
        // When the player holds nothing, or holds a different media id than the stored item, the
        // stored item is reloaded on IO and this call returns. With no stored item nothing
        // happens.
        val lastItem = storage.loadRecentPlayedElement()
        if (currentPlayer.currentMediaItem == null || currentPlayer.currentMediaItem?.mediaId != lastItem?.mediaId) {
            lastItem?.let { CoroutineScope(Dispatchers.IO + serviceJob).launch { PlayLastItemTask(this@PlayerService, it).run() } }
            return
        }
        when (lastItem) {
            is RadioPlayableMetadata -> {
                // For a radio stream this jumps to the default position, which for a live stream
                // is the live edge, before playback resumes.
                currentPlayer.seekToDefaultPosition()
                radioPlay()
            }
            is EpisodePlayableMetadata -> episodePlay()
            else -> newsPlay()
        }
    }

    /**
     * The order matters. The saver is cancelled before the final save so the paused position is
     * the last value written.
     */
    fun pause() {
        currentPlayer.pause()
        metadataReference?.removeEventListener(streamMetadataListener)
        progressJob?.cancel()
        saveEpisodeProgress()
    }

    /**
     * Only stops from the controls are logged as a radio stop; onTaskRemoved pauses without
     * logging.
     */
    fun pauseFromControls() {
        pause()
        logStopRadio()
    }

    /**
     * Saves only when the stored item is an episode and the player still holds it. The position in
     * milliseconds is written as an Int, so 95,000 ms is stored as 95000.
     */
    private fun saveEpisodeProgress() {
        val item = storage.loadRecentPlayedElement()
        if (item is EpisodePlayableMetadata && currentPlayer.currentMediaItem?.mediaId == item.mediaId) {
            firebaseRepository.writeToUserPodcastStoppedAt(currentPlayer.currentPosition.toInt(), item.episodeId)
        }
    }

    fun fastForward() {
        seekTo(currentPlayer.currentPosition + SKIP_INTERVAL)
    }

    fun rewind() {
        // Steps back 15 s but not below zero, so from 9,000 ms the target is max(-6,000, 0), which
        // is 0.
        seekTo((currentPlayer.currentPosition - SKIP_INTERVAL).coerceAtLeast(START_OF_EPISODE))
    }

    /**
     * The state is republished right after the seek so clients see the new position without
     * waiting for a player event.
     */
    fun seekTo(pos: Long) {
        currentPlayer.seekTo(pos)
        updatePlaybackState(stateOf(currentPlayer))
    }

    /**
     * The requested speed is passed to updatePlaybackState directly rather than read back from the
     * player.
     */
    fun setPlaybackSpeed(speed: Float) {
        currentPlayer.setPlaybackSpeed(speed)
        updatePlaybackState(stateOf(currentPlayer), speed)
    }

    suspend fun skipToNext() {
        skipTo { calculateNextChannelId(it, appSettingsData.mappingFrom, appSettingsData.mappingTo) }
    }

    suspend fun skipToPrev() {
        skipTo { calculatePrevChannelId(it, appSettingsData.mappingFrom, appSettingsData.mappingTo) }
    }

    /**
     * Does nothing unless the stored item is a radio channel. The new id is played as
     * "radio-<id>", so if channelOf returns 4 the media id is "radio-4".
     */
    private suspend fun skipTo(channelOf: (Int) -> Int) {
        val current = storage.loadRecentPlayedElement() as? RadioPlayableMetadata ?: return
        PlayFromMediaIdTask(this, "radio-${channelOf(current.channelId)}", null).run()
    }

    /**
     * The same action set is advertised in every state. The position always comes from the player,
     * and the speed defaults to the player's current speed.
     */
    fun updatePlaybackState(state: Int, speed: Float = currentPlayer.playbackParameters.speed) {
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
                )
                .setState(state, currentPlayer.currentPosition, speed)
                .build()
        )
    }

    /**
     * The order of the cases matters. An error wins over everything. Buffering counts only while
     * playWhenReady is set, so a buffering player that is paused reports PAUSED. An idle player
     * that still holds an item also falls through to PAUSED.
     */
    private fun stateOf(player: Player): Int = when {
        player.playerError != null -> PlaybackStateCompat.STATE_ERROR
        player.playbackState == Player.STATE_BUFFERING && player.playWhenReady -> PlaybackStateCompat.STATE_BUFFERING
        player.isPlaying -> PlaybackStateCompat.STATE_PLAYING
        player.playbackState == Player.STATE_IDLE && player.currentMediaItem == null -> PlaybackStateCompat.STATE_NONE
        player.playbackState == Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
        else -> PlaybackStateCompat.STATE_PAUSED
    }

    /**
     * Logs a user stop of the radio channel last played, with the show on air.
     */
    fun logStopRadio() {
        // Nothing is logged when the last played item is not radio or when the channel has no
        // scheduled program.
        val lastPlayed = storage.loadRecentPlayedElement() as? RadioPlayableMetadata ?: return
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            val schedule = firebaseRepository.getScheduledActiveProgramFromChannelId(lastPlayed.channelId) ?: return@launch
            LogStopRadioAction(this@PlayerService, lastPlayed, schedule).run()
        }
    }

    suspend fun fetchEpisodesFromIds(mapWithPodcastProgress: Map<String, PodcastProgress>): List<EpisodePlayed> =
        episodesWithProgress(mapWithPodcastProgress)

    /**
     * A podcast found by voice search with no episodes: the settings channel plays instead.
     */
    fun playPodcastFromSearch() {
        PlayFromSearchRadio1(mediaSessionCallback, this).run()
    }

    fun reportPodcastLoadFailed() = PlayFromSearchRadio2(mediaSessionCallback, this).run()

    fun reportMissingEndpoint() = PlayFromSearchRadio3(mediaSessionCallback, this).run()

    fun reportPodcastLookupFailed() = PlayFromSearchRadio4(mediaSessionCallback, this).run()

    fun reportMissingPodcastId() = PlayFromSearchRadio5(mediaSessionCallback, this).run()

    /**
     * Removing the app's task pauses playback and saves episode progress. This method does not
     * stop the service itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        pause()
    }

    /**
     * Progress is saved first, while the player is still alive, and the player is released last,
     * after the session, notification, listener and coroutines are shut down.
     */
    override fun onDestroy() {
        saveEpisodeProgress()
        mediaSession?.run {
            isActive = false
            release()
        }
        notificationManager.hideNotification()
        metadataReference?.removeEventListener(streamMetadataListener)
        serviceJob.cancel()
        currentPlayer.release()
        super.onDestroy()
    }

    /**
     * Republishes the session state whenever any of the listed player changes arrives in a batch
     * of events.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)
            ) {
                updatePlaybackState(stateOf(player))
            }
        }

        /** What stops playing (paused, ended, replaced) ends its play for the logger. */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (!isPlaying) iLogger.event(PauseEvent())
        }

        /**
         * Radio streams tell what is on air (ICY); it reaches the session as the now-playing title.
         */
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // The title falls back to the station name, and when both are missing nothing changes.
            // The update applies only while the stored radio item is the one playing, and it
            // builds on metadataOf so the image and ids are kept.
            val item = storage.loadRecentPlayedElement()
            val title = mediaMetadata.title ?: mediaMetadata.station ?: return
            if (item is RadioPlayableMetadata && currentPlayer.currentMediaItem?.mediaId == item.mediaId) {
                mediaSession?.setMetadata(
                    MediaMetadataCompat.Builder(metadataOf(item))
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title.toString())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaMetadata.artist?.toString() ?: "")
                        .build()
                )
            }
        }

        /**
         * Every playback error, whatever its cause, is reported to clients as NETWORK_FAILURE.
         */
        override fun onPlayerError(error: PlaybackException) {
            Timber.tag(LOG_D).e(error)
            mediaSession?.sendSessionEvent(NETWORK_FAILURE, null)
        }
    }

    private inner class PlayerNotificationListener : PlayerNotificationManager.NotificationListener {
        /**
         * An ongoing notification means playback is active. The service starts itself and goes to
         * the foreground with the posted notification. A non-ongoing one leaves the foreground but
         * keeps the notification on screen.
         */
        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            if (ongoing) {
                ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, this@PlayerService.javaClass))
                startForeground(notificationId, notification)
            } else {
                stopForeground(STOP_FOREGROUND_DETACH)
            }
        }

        /**
         * When the notification is cancelled, the service leaves the foreground, removes the
         * notification and stops itself.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    companion object {
        /** Session event asking a developer-mode client to show the built stream URL and consent. */
        const val DEV_MODE_EVENT = "com.veldalio.radio.player.DEV_MODE"
        /**
         * Bundle key that carries the built stream URL in DEV_MODE_EVENT.
         */
        const val DEV_MODE_URL = "url"
        /**
         * Bundle key that carries the stored consent value in DEV_MODE_EVENT.
         */
        const val DEV_MODE_CONSENT = "consent"
        /**
         * Milliseconds moved by fast forward and rewind, so 15,000 ms or 15 seconds.
         */
        private const val SKIP_INTERVAL = 15_000L
    }
}
