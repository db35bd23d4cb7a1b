/*
 * Plays a radio channel in the running app and taps the mini player. It then checks that the mini
 * player's motion layout reaches player_end, and that the big player then shown is the radio
 * fragment with the channel's title. Playback starts through the connection's transport controls,
 * and each step waits for the state it depends on before the next step runs.
 */
package com.veldalio.radio.app.main.player.big_player.radio

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.main.player.PlayerTestHost.bigPlayer
import com.veldalio.radio.app.main.player.PlayerTestHost.connection
import com.veldalio.radio.app.main.player.PlayerTestHost.player
import com.veldalio.radio.app.main.player.PlayerTestHost.state
import com.veldalio.radio.app.main.player.PlayerTestHost.text
import com.veldalio.radio.app.main.player.PlayerTestHost.waitFor
import com.veldalio.radio.app.main.player.layout.PlayerScreenMotionLayout
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The big radio player, opened from the mini player in the app as it runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class BigRadioPlayerFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun tappingTheMiniPlayerOpensTheBigRadioPlayer() {
        val activity = MainAppTestHost.start()
        // Media id "radio-3" is expected to resolve to the channel whose title the last check
        // reads as "P10 Country".
        connection.transportControls!!.playFromMediaId("radio-3", null)
        waitFor(activity, 15_000) { state() == PlaybackStateCompat.STATE_PLAYING }

        val mini = player(activity)
        // The tap on top_frame_layout is expected to animate root_layout to player_end. bigPlayer
        // is read only after that end state is reached.
        mini.requireViewById<View>(R.id.top_frame_layout).performClick()
        waitFor(activity, 5_000) { mini.requireViewById<PlayerScreenMotionLayout>(R.id.root_layout).currentState == R.id.player_end }
        val big = bigPlayer(activity)
        // The is-check is false for null as well, so passing it also makes the big!! below safe to
        // reach.
        assertTrue(big is BigRadioPlayerFragment)
        waitFor(activity, 5_000) { text(big!!.requireView(), R.id.big_title) == "P10 Country" }
    }
}
