/*
 * Drives PlayerService through its media session callback and checks what the session publishes:
 * playback state, metadata, the player's media item, the browse tree, saved episode progress,
 * logged plays and ad tracking. setUp points the app at the local API server, refreshes app data
 * into Room, creates the service and wraps it in a PlayerMediaSessionCallback. Tests send commands
 * to that callback and poll with runUntil, which advances the main looper's clock between checks.
 * The two metadata shadows make the session's controller report what the session set. tearDown
 * destroys the service, stops Koin and stops the server.
 */
package com.veldalio.radio.player

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.aws.KinesisHandler
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.stubs.api.ApiServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration

/**
 * The player's jobs, through the service's media session callback; the streams come from the API
 * server's replacement. Robolectric's framework MediaController is a mock that never reaches the
 * session, so commands go to the session's callback and what the session publishes is read from
 * the session's controller (the shadows hand it the session's metadata).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionMetadataShadow::class, ControllerMetadataShadow::class])
class PlayerServiceTest {

    private lateinit var serviceController: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var callback: PlayerMediaSessionCallback
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // The shadow keeps metadata in a static that outlives a test; clearing it keeps one test's
        // metadata from showing up in the next before the service sets its own.
        SessionMetadataShadow.current = null
        // The channel and episode streams and the app data all come from the server started on
        // this line.
        System.setProperty("radio.api.url", ApiServer.start())
        // The refresh fills Room before the service is created, so the stored channels and
        // settings are there from the start.
        runBlocking { GlobalContext.get().get<AppRepository>().refreshAppData() }
        serviceController = Robolectric.buildService(PlayerService::class.java).create()
        service = serviceController.get()
        callback = PlayerMediaSessionCallback(service)
    }

    @After
    fun tearDown() {
        serviceController.destroy()
        stopKoin()
        ApiServer.stop()
    }

    /**
     * Checks condition for up to times rounds. Each round advances the main looper's clock by 50
     * ms and sleeps 20 ms of real time for background threads. The default 250 rounds give 12.5 s
     * of looper time and at least 5 s of wall time. Returns whether the condition held, with one
     * last check after the final round.
     */
    private fun runUntil(times: Int = 250, condition: () -> Boolean): Boolean {
        repeat(times) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Read through the session's own controller; the value is one of PlaybackStateCompat's STATE_
     * constants, or null before any state is published.
     */
    private fun state() = service.mediaSession!!.controller.playbackState?.state

    private fun position() = service.mediaSession!!.controller.playbackState?.position

    /**
     * Comes back through ControllerMetadataShadow, which returns what the session last set.
     */
    private fun metadata() = service.mediaSession!!.controller.metadata

    @Test
    fun playsRadioChannelWithItsMetadataAndPauses() {
        // The media id joins a type and an id: radio-3 is channel 3, matching the id field checked
        // in the metadata below.
        callback.onPlayFromMediaId("radio-3", null)

        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("3", metadata()!!.getString("id"))
        assertEquals("P10 Country", metadata()!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        // The player's own media item carries the stream URL with the query parameters the service
        // added.
        assertTrue(service.currentPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/live/episode.wav?args=app_02"))

        callback.onPause()
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED })
    }

    @Test
    fun playsEpisodeSeeksAndSavesProgress() {
        // The test waits for currentUser before playing, so the episode starts with a signed-in
        // user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("player@example.no", "secret123")
        assertTrue(runUntil { FirebaseAuth.getInstance().currentUser != null })

        callback.onPlayFromMediaId("episode-111", null)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("Countrypraten, episode 1", metadata()!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE))

        callback.onPause()
        // Seeking while paused must keep the state paused and report the new position of 300.
        callback.onSeekTo(300)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED && position() == 300L })

        // Play then pause again, so a pause follows the seek; the progress read below is compared
        // with the player's position after this pause.
        callback.onPlay()
        callback.onPause()
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED })
        // The database answers on the main looper, so the read runs beside it.
        var saved: PodcastProgress? = null
        val read = CoroutineScope(Dispatchers.IO).launch {
            saved = GlobalContext.get().get<FirebaseRepository>().getUserPodcastEpisodeTime(111)
        }
        assertTrue(runUntil { read.isCompleted })
        // The saved progress must equal the player's current position, cut to an Int to match the
        // stored field.
        assertEquals(service.currentPlayer.currentPosition.toInt(), saved?.progress)
    }

    @Test
    fun nextChannelPlaysTheFollowingChannel() {
        callback.onPlayFromMediaId("radio-3", null)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })

        // P10 (3) sits at position 5 of the channel order; position 6 is P11 (6).
        callback.onSkipToNext()
        // The test waits for both the new metadata id and the playing state, so it does not stop
        // at metadata that changed before playback resumed.
        assertTrue(runUntil { metadata()?.getString("id") == "6" && state() == PlaybackStateCompat.STATE_PLAYING })
        // The player's media item uses the same radio- prefix form that onPlayFromMediaId takes.
        assertEquals("radio-6", service.currentPlayer.currentMediaItem?.mediaId)
    }

    @Test
    fun voiceSearchThatFindsNothingPlaysTheSettingsChannel() {
        callback.onPlayFromSearch("nothing", null)
        // A search that matches nothing falls back to channel 3, the channel named by the stored
        // settings.
        assertTrue(runUntil { metadata()?.getString("id") == "3" && state() == PlaybackStateCompat.STATE_PLAYING })
    }

    /** The items of the browse tree's folder [parentId], as a car's media browser gets them. */
    private fun children(parentId: String): List<String>? {
        val component = ComponentName(app, PlayerService::class.java)
        // Without this registration Robolectric has no binder to hand the browser, and connect
        // would not reach the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(android.content.Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        var names: List<String>? = null
        // lateinit, so the connection callback can refer to the browser it belongs to.
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                        names = children.map { "${it.mediaId}:${it.description.title}" }
                    }
                })
            }
        }, null)
        browser.connect()
        // The result is not checked here; a timeout shows up as a null return, which the caller's
        // assertEquals rejects.
        runUntil { names != null }
        return names
    }

    @Test
    fun browseTreeListsTheChannels() {
        // The radio folder holds the station of the stored site (the sites query keeps one row).
        assertEquals(listOf("radio-3:P10 Country"), children(AutoMediaNavigator.RADIO_MEDIA_ROOT_ID))
        // a podcast that isn't followed has an empty folder
        assertEquals(emptyList<String>(), children("podcast-11"))
    }

    @Test
    fun autoFoldersListTheEpisodeToFinishAndTheDownloadedOne() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("auto@example.no", "secret123")
        assertTrue(runUntil { FirebaseAuth.getInstance().currentUser != null })
        callback.onPlayFromMediaId("episode-111", null)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })
        callback.onPause()
        // Episode 112 is fetched from the API and stored with a file name as downloaded. 111,
        // paused partway, is the one to finish.
        val episode = runBlocking { (GlobalContext.get().get<ApiRepository>().getEpisodesFromIds("112") as ResultWrapper.Success).value[0] }
        val repository = GlobalContext.get().get<AppRepository>()
        repository.addEpisode(episode, null, "podcast_112.mp3")
        // The download check is a database read, so it runs on IO and is polled until the insert
        // from addEpisode is visible.
        assertTrue(runUntil { runBlocking(Dispatchers.IO) { repository.checkIfEpisodeDownloaded(112) } })

        assertEquals(listOf("episode-111:Countrypraten, episode 1"), children(AutoMediaNavigator.PODCAST_MEDIA_ROOT_KEEP_LISTENING_ID))
        assertEquals(listOf("episode-112:Countrypraten, episode 2"), children(AutoMediaNavigator.PODCAST_MEDIA_ROOT_DOWNLOADS_ID))
    }

    @Test
    fun episodePlayIsLoggedAndAChannelAfterItIsLoggedAgain() {
        // Stores consent in the preferences the consent code reads, so plays are logged without a
        // dialog being shown.
        app.getSharedPreferences("ot_headless_stand_in", Context.MODE_PRIVATE).edit().putInt("consent", 1).commit()
        val records = File(app.cacheDir, "kinesis_firehose_recorder/records")
        // the handler skips records until its recorder is set up in the background, as a phone's first seconds do
        val handler = GlobalContext.get().get<KinesisHandler>()
        // Reflection on the private firehoseRecorder field shows when the background setup has
        // finished; events logged before that would be skipped.
        val recorder = KinesisHandler::class.java.getDeclaredField("firehoseRecorder").apply { isAccessible = true }
        assertTrue(runUntil { recorder.get(handler) != null })
        callback.onPlayFromMediaId("episode-111", null)
        // Every record goes into this one file, so the same file is read again for the radio play
        // below.
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING && records.exists() && "play_podcast" in records.readText() })

        // the pause ends the episode's play, so the channel starts a play of its own
        callback.onPause()
        callback.onPlayFromMediaId("radio-3", null)
        assertTrue(runUntil { "play_radio" in records.readText() })
    }

    @Test
    fun aCommercialOnThePlayingChannelSendsItsCopyCodeToTheAdTracker() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tracker@example.no", "secret123")
        assertTrue(runUntil { FirebaseAuth.getInstance().currentUser != null })
        // Channel 13's current metadata is a commercial with a copy code before the channel is
        // played.
        FirebaseDatabase.getInstance().getReference("metadata/channel_13/current")
            .setValue(FirebaseData().apply { channelId = 13; title = "Reklame"; type = "commercial"; copyCode = "NRJ-77" })
        // the tracker's replacement prints each event it gets
        val printed = ByteArrayOutputStream()
        val out = System.out
        // System.out is replaced by a buffer with autoflush on, so each printed line is visible to
        // the polling check; finally puts the old stream back even when an assertion fails.
        System.setOut(PrintStream(printed, true))
        try {
            callback.onPlayFromMediaId("radio-13", null)
            // The printed line must carry both the copy code and the signed-in user's uid.
            assertTrue(runUntil { "track: copyCode=NRJ-77 userId=${FirebaseAuth.getInstance().currentUser!!.uid}" in printed.toString() })

            // a paused channel isn't heard, so its next commercial isn't tracked
            callback.onPause()
            assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED })
            FirebaseDatabase.getInstance().getReference("metadata/channel_13/current")
                .setValue(FirebaseData().apply { channelId = 13; title = "Reklame"; type = "commercial"; copyCode = "NRJ-78" })
            // runUntil(40) gives 2 s of looper time, and the expected result is that the condition
            // stays false through every round.
            assertFalse(runUntil(40) { "NRJ-78" in printed.toString() })
        } finally {
            System.setOut(out)
        }
    }
}
