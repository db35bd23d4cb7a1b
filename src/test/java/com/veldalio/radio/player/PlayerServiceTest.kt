package com.veldalio.radio.player

import android.content.ComponentName
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.stubs.api.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * The player's jobs, through its media session as the app's MusicServiceConnection drives it; the
 * streams come from the API server's replacement.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    private lateinit var serviceController: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var controller: MediaControllerCompat

    @Before
    fun setUp() {
        System.setProperty("radio.api.url", ApiServer.start())
        runBlocking { GlobalContext.get().get<AppRepository>().refreshAppData() }
        serviceController = Robolectric.buildService(PlayerService::class.java).create()
        service = serviceController.get()
        controller = MediaControllerCompat(service, service.mediaSession!!.sessionToken)
    }

    @After
    fun tearDown() {
        serviceController.destroy()
        stopKoin()
        ApiServer.stop()
    }

    private fun runUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun state() = controller.playbackState?.state

    @Test
    fun playsRadioChannelWithItsMetadataAndPauses() {
        controller.transportControls.playFromMediaId("radio-3", null)

        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("3", controller.metadata.getString("id"))
        assertEquals("P10 Country", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        assertTrue(service.currentPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/files/episode.wav?args=app_02"))

        controller.transportControls.pause()
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED })
    }

    @Test
    fun playsEpisodeSeeksAndSavesProgress() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("player@example.no", "secret123")
        assertTrue(runUntil { FirebaseAuth.getInstance().currentUser != null })

        controller.transportControls.playFromMediaId("episode-111", null)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("Countrypraten, episode 1", controller.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))

        controller.transportControls.pause()
        controller.transportControls.seekTo(300)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED && controller.playbackState.position == 300L })

        controller.transportControls.play()
        controller.transportControls.pause()
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PAUSED })
        val saved = runBlocking { GlobalContext.get().get<FirebaseRepository>().getUserPodcastEpisodeTime(111) }
        assertEquals(service.currentPlayer.currentPosition.toInt(), saved?.progress)
    }

    @Test
    fun nextChannelPlaysTheFollowingChannel() {
        controller.transportControls.playFromMediaId("radio-3", null)
        assertTrue(runUntil { state() == PlaybackStateCompat.STATE_PLAYING })

        // P10 (3) sits at position 5 of the channel order; position 6 is P11 (6).
        controller.transportControls.skipToNext()
        assertTrue(runUntil { controller.metadata?.getString("id") == "6" && state() == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("radio-6", service.currentPlayer.currentMediaItem?.mediaId)
    }

    @Test
    fun browseTreeListsTheChannels() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = ComponentName(app, PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(android.content.Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        var names: List<String>? = null
        lateinit var browser: MediaBrowserCompat
        browser = MediaBrowserCompat(app, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                browser.subscribe(AutoMediaNavigator.RADIO_MEDIA_ROOT_ID, object : MediaBrowserCompat.SubscriptionCallback() {
                    override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                        names = children.map { "${it.mediaId}:${it.description.title}" }
                    }
                })
            }
        }, null)
        browser.connect()

        assertTrue(runUntil { names != null })
        assertEquals(listOf("radio-3:P10 Country", "radio-6:P11", "radio-13:NRJ", "radio-1:P4"), names)
    }
}
