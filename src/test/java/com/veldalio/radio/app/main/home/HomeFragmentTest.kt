package com.veldalio.radio.app.main.home

import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.firebase.model.FirebaseData
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    private fun nowPlaying(channel: Int, show: String) =
        FirebaseDatabase.getInstance().getReference("metadata/channel_$channel/current").setValue(
            FirebaseData().apply { channelId = channel; title = show; subtitle = "Direkte"; type = "talk" })

    @Test
    fun homeStartsOnChannelThreeWithItsNowPlayingCardAndPlaysAClip() {
        nowPlaying(3, "Morgenshow på P10")
        nowPlaying(6, "Ettermiddag på P11")
        val activity = MainAppTestHost.start()
        assertTrue(AppHost.runUntil(10_000) { "Morgenshow på P10" in AppHost.screen(activity) })
        assertFalse("Ettermiddag på P11" in AppHost.screen(activity))
        assertTrue("Nyheter kl. 08" in AppHost.screen(activity))

        assertTrue(AppHost.tap(activity, "Morgenklipp"))
        val connection = MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext())
        assertTrue(AppHost.runUntil(10_000) {
            connection.playbackState.value?.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
        })
    }
}
