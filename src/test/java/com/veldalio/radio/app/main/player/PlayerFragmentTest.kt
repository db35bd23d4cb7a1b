package com.veldalio.radio.app.main.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mini player, in the app as it runs: signed in, with the player service bound. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class PlayerFragmentTest {

    private val connection by lazy { MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext()) }

    @After
    fun tearDown() = MainAppTestHost.stop()

    private fun player(activity: MainActivity): View =
        MainAppTestHost.mainApp(activity)!!.childFragmentManager.findFragmentById(R.id.player_fragment)!!.requireView()

    private fun bigPlayer(activity: MainActivity) =
        MainAppTestHost.mainApp(activity)!!.childFragmentManager.findFragmentById(R.id.player_fragment)!!
            .childFragmentManager.findFragmentById(R.id.big_music_player)

    /** Runs the app until [condition] holds; else fails with what the player shows. */
    private fun waitFor(activity: MainActivity, millis: Long, condition: () -> Boolean) = AppHost.runUntil(millis, condition).let {
        assertTrue("state=${connection.playbackState.value} playing=${connection.nowPlaying.value?.description} " +
            "big=${bigPlayer(activity)} texts=${AppHost.screen(activity)}", it)
    }

    private fun state() = connection.playbackState.value?.state

    private fun text(view: View, id: Int) = view.requireViewById<TextView>(id).text.toString()

    @Test
    fun miniPlayerShowsThePlayingChannelAndItsButtonPausesAndResumes() {
        val activity = MainAppTestHost.start()
        connection.transportControls!!.playFromMediaId("radio-3", null)
        waitFor(activity, 15_000) { state() == PlaybackStateCompat.STATE_PLAYING }

        val mini = player(activity)
        mini.requireViewById<View>(R.id.radio_player).performClick()
        waitFor(activity, 5_000) { state() == PlaybackStateCompat.STATE_PAUSED }
        assertEquals("P10 Country", text(mini, R.id.small_title))
        mini.requireViewById<View>(R.id.radio_player).performClick()
        waitFor(activity, 5_000) { state() == PlaybackStateCompat.STATE_PLAYING }
    }
}
