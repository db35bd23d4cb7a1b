/*
 * Drives MainActivity after MainAppTestHost.start has signed in a new user and the tabs show, and
 * checks three things through the bound MusicServiceConnection. A developer sees the built stream
 * URL in a dialog when channel 3 starts. A volume key press is logged with the show on air.
 * Logging out pauses playback, and signing back in resets it to no state. Each test plays
 * "radio-3" through the connection's transport controls and then waits on the main looper with
 * AppHost.runUntil. Log records are read from the recorder's records file in the cache directory.
 */
package com.veldalio.radio.app

import android.app.Application
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.main.profile.ProfileFragment
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.player.AudioOutputShadow
import com.veldalio.radio.player.ControllerMetadataShadow
import com.veldalio.radio.player.SessionMetadataShadow
import com.veldalio.radio.player.TransportControlsShadow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** MainActivity's developer-mode dialog, volume keys, logging out and back in while the main app runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class MainActivityTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun developerModeShowsTheBuiltStreamUrlWhenARadioChannelStarts() {
        // With developer = true, start also sets users/<uid>/developer to true in the realtime
        // database before the app starts.
        MainAppTestHost.start(developer = true)
        GlobalContext.get().get<MusicServiceConnection>().transportControls!!.playFromMediaId("radio-3", null)
        // Reads the message text of every dialog shown so far; mapNotNull drops dialogs that have
        // no message view.
        fun messages() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // Passes once a message starts with "http" and contains "consentGiven"; on failure the
        // assertion message lists every text seen.
        assertTrue("${messages()}", AppHost.runUntil(15_000) { messages().any { it.startsWith("http") && "consentGiven" in it } })
    }

    @Test
    fun volumeUpWhileRadioPlaysLogsTheVolumeWithTheShowOnAir() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit() writes synchronously, so the consent value is stored before the app starts and
        // reads it.
        app.getSharedPreferences("ot_headless_stand_in", Context.MODE_PRIVATE).edit().putInt("consent", 1).commit()
        val database = FirebaseDatabase.getInstance()
        // The schedule entry is keyed "0" and marked current; its id 77 and its title are what the
        // volume record must carry as its show.
        database.getReference("schedule/channel_3/current").setValue(mapOf("0" to FirebaseScheduleData().apply { id = 77; title = "Morgenshow"; current = true }))
        // The now-playing title differs from the schedule title, so the final assertion checks
        // that both sources reach the record.
        database.getReference("metadata/channel_3/current").setValue(FirebaseData().apply { channelId = 3; title = "Morgenshow på P10"; type = "talk" })
        val activity = MainAppTestHost.start()
        // The listener plays channel 3 in this session (nothing was played before).
        val connection = GlobalContext.get().get<MusicServiceConnection>()
        connection.transportControls!!.playFromMediaId("radio-3", null)
        // The recorder writes one record per line here; the test reads the file as plain text.
        val records = File(app.cacheDir, "kinesis_firehose_recorder/records")
        // The play_radio record shows that the play request was logged before the key is pressed.
        assertTrue(AppHost.runUntil(15_000) { records.exists() && "play_radio" in records.readText() })
        assertTrue(AppHost.runUntil(15_000) { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING })
        // Runs the looper one more second after playback starts, before the key event.
        AppHost.run(1_000)

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertTrue(AppHost.runUntil(10_000) { records.exists() && "volume_up" in records.readText() })
        // last picks the newest volume_up line in case an earlier one exists.
        val record = records.readLines().last { "volume_up" in it }
        // This is a plain substring check, so the JSON must have id before title and no spaces.
        assertTrue(record, "\"show\":{\"id\":77,\"title\":\"Morgenshow\"}" in record && "Morgenshow på P10" in record)
    }

    @Test
    fun loggingOutPausesTheChannelThatPlaysAndSigningInAgainResetsThePlayer() {
        val activity = MainAppTestHost.start()
        // The email of the user that MainAppTestHost.start created, needed to sign in again; its
        // password is the fixed "Passord123".
        val email = FirebaseAuth.getInstance().currentUser!!.email!!
        val connection = GlobalContext.get().get<MusicServiceConnection>()
        connection.transportControls!!.playFromMediaId("radio-3", null)
        assertTrue(AppHost.runUntil(15_000) { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING })
        // Opens the profile tab, whose fragment currentTab then returns.
        assertTrue(AppHost.tap(activity, "Profil"))
        AppHost.run(1_000)

        (MainAppTestHost.currentTab(activity) as ProfileFragment).logout()
        // Logging out leads back to the start-up flow's splash screen.
        assertTrue(StartupTestHost.reach(activity, R.id.splashScreenFragment))
        // Checked as soon as the splash screen shows, with no wait.
        assertEquals(PlaybackStateCompat.STATE_PAUSED, connection.playbackState.value?.state)

        // From the splash screen, this button leads to the username and password login.
        StartupTestHost.click(activity, R.id.button)
        assertTrue(StartupTestHost.reach(activity, R.id.loginUsernamePasswordFragment))
        StartupTestHost.type(activity, R.id.username_layout, email)
        StartupTestHost.type(activity, R.id.password_layout, "Passord123")
        StartupTestHost.click(activity, R.id.login_btn)
        // After signing in again, the player state must drop to STATE_NONE within ten seconds.
        assertTrue(AppHost.runUntil(10_000) { connection.playbackState.value?.state == PlaybackStateCompat.STATE_NONE })
    }
}
