/*
 * Seeds the database with channel 3's current metadata and a two-entry schedule, then opens the
 * Radio tab of the running app. It checks three things: the channel row shows the current title,
 * the row's icon opens the schedule with the current programme marked, and tapping the row starts
 * playback. The data is written before MainAppTestHost.start, so it is already present when the
 * tab loads. Playback is checked on the MusicServiceConnection fetched from Koin's GlobalContext.
 */
package com.veldalio.radio.app.main.radio

import android.support.v4.media.session.PlaybackStateCompat
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.allWindowsTexts
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class RadioFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun myChannelsShowWhatPlaysTheScheduleMarksTheCurrentProgrammeAndARowPlays() {
        val database = FirebaseDatabase.getInstance()
        // The title written here is the text the test later finds on the row and taps.
        database.getReference("metadata/channel_3/current").setValue(
            FirebaseData().apply { channelId = 3; title = "Morgenshow på P10"; subtitle = "Direkte"; type = "talk" })
        // Only the entry under key "1" has current = true, so the NÅ mark is expected beside
        // Morgenshow and not beside Nattradio.
        database.getReference("schedule/channel_3/current").setValue(mapOf(
            "0" to FirebaseScheduleData().apply { title = "Nattradio"; startDate = "2026-12-01T00:00:00+01:00" },
            "1" to FirebaseScheduleData().apply { title = "Morgenshow"; startDate = "2026-12-01T06:00:00+01:00"; current = true }
        ))
        val activity = MainAppTestHost.start()
        // tap returns false when no "Radio" text is found, which fails the test here.
        assertTrue(AppHost.tap(activity, "Radio"))
        assertTrue(AppHost.runUntil(10_000) { MainAppTestHost.tabs(activity).navController.currentDestination?.id == R.id.radio })

        // The row's icon opens the channel's schedule, in a pop-up window, with the current programme marked.
        assertTrue(AppHost.runUntil(10_000) { AppHost.tapInside(activity, "Morgenshow på P10") })
        // The "Sendeskjema" heading appearing in any window is taken as the sign that the schedule
        // pop-up is showing.
        assertTrue(AppHost.runUntil(5_000) { "Sendeskjema" in allWindowsTexts() })
        val schedule = allWindowsTexts()
        // The full text list is the failure message, so a miss shows what was on screen.
        assertTrue("$schedule", schedule.containsAll(listOf("Nattradio", "Morgenshow", "NÅ")))
        // In allWindowsTexts order, NÅ must fall at or after Nattradio and at or before
        // Morgenshow. This ties the mark to the current entry's part of the list.
        assertTrue(schedule.indexOf("NÅ") in schedule.indexOf("Nattradio")..schedule.indexOf("Morgenshow"))

        // A tap on the row plays the channel.
        assertTrue(AppHost.tap(activity, "Morgenshow på P10"))
        val connection = GlobalContext.get().get<MusicServiceConnection>()
        // The state is read from the connection's playbackState, so the tap must reach the player
        // and not just change the UI.
        assertTrue(AppHost.runUntil(10_000) { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING })
    }
}
