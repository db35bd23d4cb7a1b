/*
 * Writes now-playing data for channels 3 and 6 to the realtime database before the app starts. It
 * then checks that the home pager opens on channel 3's card and that tapping the news item starts
 * playback.
 */
package com.veldalio.radio.app.main.home

import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.allWindowsTexts
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.firebase.model.FirebaseData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class HomeFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    /**
     * Writes the now-playing entry the app reads for a channel: the given title as the show,
     * subtitle "Direkte" and type "talk".
     */
    private fun nowPlaying(channel: Int, show: String) =
        FirebaseDatabase.getInstance().getReference("metadata/channel_$channel/current").setValue(
            FirebaseData().apply { channelId = channel; title = show; subtitle = "Direkte"; type = "talk" })

    @Test
    fun homeStartsOnChannelThreeWithItsNowPlayingCardAndPlaysTheNews() {
        nowPlaying(3, "Morgenshow på P10")
        nowPlaying(6, "Ettermiddag på P11")
        val activity = MainAppTestHost.start()
        // The pager's card (Compose; the mini player's texts are views) shows what plays on channel 3.
        assertTrue(AppHost.runUntil(10_000) { "Morgenshow på P10" in allWindowsTexts() })
        // Checked once, right after channel 3's card appears: channel 6's title must be absent
        // from every window's Compose texts, so the pager shows channel 3.
        assertFalse("Ettermiddag på P11" in allWindowsTexts())
        // The news item's text is among the view texts that AppHost.screen reads.
        assertTrue("Nyheter kl. 08" in AppHost.screen(activity))

        assertTrue(AppHost.tap(activity, "Nyheter kl. 08"))
        val connection = MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext())
        // On failure, the message carries the whole playback state.
        assertTrue("${connection.playbackState.value}", AppHost.runUntil(10_000) {
            connection.playbackState.value?.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
        })
    }
}
