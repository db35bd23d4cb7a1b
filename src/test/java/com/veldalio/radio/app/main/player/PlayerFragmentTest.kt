/*
 * Starts channel 3 through the connection, then clicks the mini player's radio_player view twice.
 * Each time it waits for the playback state to flip, first from playing to paused and then back to
 * playing. While paused, the mini player's small_title must still show "P10 Country". Each wait
 * goes through PlayerTestHost.waitFor, which fails with the player's state and the screen's texts.
 */
package com.veldalio.radio.app.main.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.main.player.PlayerTestHost.connection
import com.veldalio.radio.app.main.player.PlayerTestHost.player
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
import org.robolectric.annotation.Config

/** The mini player, in the app as it runs: signed in, with the player service bound. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class PlayerFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun miniPlayerShowsThePlayingChannelAndItsButtonPausesAndResumes() {
        val activity = MainAppTestHost.start()
        connection.transportControls!!.playFromMediaId("radio-3", null)
        // Allows up to 15 s for the first start, against 5 s for each toggle.
        waitFor(activity, 15_000) { state() == PlaybackStateCompat.STATE_PLAYING }

        // The mini player is the root view of the fragment in player_fragment.
        val mini = player(activity)
        mini.requireViewById<View>(R.id.radio_player).performClick()
        waitFor(activity, 5_000) { state() == PlaybackStateCompat.STATE_PAUSED }
        // The title is read after the pause, so pausing must not clear it.
        assertEquals("P10 Country", text(mini, R.id.small_title))
        mini.requireViewById<View>(R.id.radio_player).performClick()
        waitFor(activity, 5_000) { state() == PlaybackStateCompat.STATE_PLAYING }
    }
}
