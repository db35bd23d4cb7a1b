package com.veldalio.radio.app.main.radio

import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.common.MusicServiceUtils
import com.veldalio.radio.app.allWindowsTexts
import com.veldalio.radio.app.tapInside
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RadioFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun myChannelsShowWhatPlaysAndTheScheduleMarksTheCurrentProgramme() {
        val database = FirebaseDatabase.getInstance()
        database.getReference("metadata/channel_3/current").setValue(
            FirebaseData().apply { channelId = 3; title = "Morgenshow på P10"; subtitle = "Direkte"; type = "talk" })
        database.getReference("schedule/channel_3/current").setValue(mapOf(
            "0" to FirebaseScheduleData().apply { title = "Nattradio"; startDate = "2026-12-01T00:00:00+01:00" },
            "1" to FirebaseScheduleData().apply { title = "Morgenshow"; startDate = "2026-12-01T06:00:00+01:00"; current = true }
        ))
        val activity = MainAppTestHost.start()
        assertTrue(AppHost.tap(activity, "Radio"))
        assertTrue(AppHost.runUntil(10_000) { "Morgenshow på P10" in AppHost.screen(activity) })

        // The row's icon opens the channel's schedule, with the current programme marked.
        assertTrue(tapInside(activity, "Morgenshow på P10"))
        // The schedule is a pop-up: a window of its own.
        assertTrue(AppHost.runUntil(5_000) { "Sendeskjema" in allWindowsTexts() })
        val schedule = allWindowsTexts()
        assertTrue(schedule.containsAll(listOf("Nattradio", "Morgenshow", "NÅ")))
        assertTrue(schedule.indexOf("NÅ") in schedule.indexOf("Nattradio")..schedule.indexOf("Morgenshow"))
    }

    @Test
    fun tappingAChannelPlaysIt() {
        FirebaseDatabase.getInstance().getReference("metadata/channel_3/current").setValue(
            FirebaseData().apply { channelId = 3; title = "Morgenshow på P10"; type = "talk" })
        val activity = MainAppTestHost.start()
        assertTrue(AppHost.tap(activity, "Radio"))
        assertTrue(AppHost.runUntil(10_000) { AppHost.tap(activity, "Morgenshow på P10") })
        val connection = MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext())
        assertTrue(AppHost.runUntil(10_000) {
            connection.playbackState.value?.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
        })
    }
}
