/*
 * Drives the running app through MainAppTestHost and the PlayerTestHost helpers to play an
 * episode, then checks the big podcast player's controls against the media session's playback
 * state. Playback starts through the connection's transport controls, not the UI. The test then
 * waits until the state is playing and the podcast fragment is the big player. It pauses, seeks
 * and changes speed from the fragment's views, and waits on the connection's state after each
 * action. The four shadow classes in @Config apply to every test here.
 */
package com.veldalio.radio.app.main.player.big_player.podcast

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.main.player.PlayerTestHost.bigPlayer
import com.veldalio.radio.app.main.player.PlayerTestHost.connection
import com.veldalio.radio.app.main.player.PlayerTestHost.state
import com.veldalio.radio.app.main.player.PlayerTestHost.text
import com.veldalio.radio.app.main.player.PlayerTestHost.waitFor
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The big podcast player, in the app as it runs, with an episode playing. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class BigPodcastPlayerFragmentTest {

    /**
     * Runs MainAppTestHost.stop after each test, whether the test passed or failed.
     */
    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun anEpisodeOpensTheBigPodcastPlayerThatSeeksAndChangesSpeed() {
        val activity = MainAppTestHost.start()
        connection.transportControls!!.playFromMediaId("episode-111", null)
        // Both conditions must hold in the same check: the session is playing and the big player
        // is the podcast fragment. The 15_000 limit is longer than the later waits because
        // playback has to start first.
        waitFor(activity, 15_000) { state() == PlaybackStateCompat.STATE_PLAYING && bigPlayer(activity) is BigPodcastPlayerFragment }
        val big = bigPlayer(activity)!!.requireView()
        // The title wait makes sure the fragment has bound the episode before its buttons are
        // used.
        waitFor(activity, 5_000) { text(big, R.id.big_program_title) == "Countrypraten, episode 1" }

        // Tapping play while playing is expected to pause, and the next wait requires
        // STATE_PAUSED.
        big.requireViewById<View>(R.id.big_play_button).performClick()
        waitFor(activity, 5_000) { state() == PlaybackStateCompat.STATE_PAUSED }
        val bar = big.requireViewById<SeekBar>(R.id.progressBar)
        // Setting progress alone does not fire the stop-tracking callback. The listener is
        // therefore called through Robolectric's shadow, as if a drag had ended at 200.
        bar.progress = 200
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        // The test expects progress 200 to become session position 200L unchanged, so bar progress
        // and session position share one unit.
        waitFor(activity, 5_000) { connection.playbackState.value?.position == 200L }

        // One tap on the speed label is expected to move the speed to 1.5x.
        big.requireViewById<View>(R.id.big_speed_txt).performClick()
        waitFor(activity, 5_000) { text(big, R.id.big_speed_txt) == "1.5x" }
        // The label and the session's playbackSpeed are both checked, so the UI and the player
        // must agree.
        assertEquals(1.5f, connection.playbackState.value!!.playbackSpeed)
    }
}
