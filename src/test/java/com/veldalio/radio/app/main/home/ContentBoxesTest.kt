/*
 * Opens the discover tab of the running app and checks that each kind of section shows its content
 * and that a tap does its section's action. An episode row starts playback, a sponsor opens the
 * "FFF" web dialog, and a plain item opens the podcast screen in the tabs' navigation.
 */
package com.veldalio.radio.app.main.home

import android.support.v4.media.session.PlaybackStateCompat
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.common.MusicServiceUtils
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp", // every section of discover lays out
    shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class ContentBoxesTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun eachKindOfSectionShowsInItsBoxAndItsTapDoesWhatItsCallbackSays() {
        val activity = MainAppTestHost.start()
        assertTrue(AppHost.tap(activity, "Oppdag"))
        // All nine texts must be on screen at the same time, which the tall screen allows.
        assertTrue(AppHost.runUntil(10_000) {
            AppHost.screen(activity).containsAll(listOf("Helgeklipp", "Vinn konsertbilletter", "Annonse", "Svar innen fredag",
                "Morgenprat", "Countrypraten", "Countrypraten, episode 2", "0 min", "Historiepodden"))
        })
        // an episode's row plays it
        assertTrue(AppHost.tap(activity, "Countrypraten, episode 2"))
        val connection = MusicServiceUtils.provideMusicServiceConnection(ApplicationProvider.getApplicationContext())
        assertTrue(AppHost.runUntil(10_000) {
            // Buffering also counts, since the tap only has to start playback.
            connection.playbackState.value?.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING)
        })
        // a sponsor opens its link in the web pop-up
        assertTrue(AppHost.tap(activity, "Annonse"))
        // The sponsor's dialog is found by its tag; it is then dismissed so the next tap reaches
        // the list below it.
        assertTrue(AppHost.runUntil(5_000) { activity.supportFragmentManager.findFragmentByTag("FFF") != null })
        (activity.supportFragmentManager.findFragmentByTag("FFF") as DialogFragment).dismiss()
        // a plain section's item opens its podcast
        assertTrue(AppHost.tap(activity, "Morgenprat"))
        // The podcast screen opens inside the tabs' own NavHost, not the outer one.
        assertTrue(AppHost.runUntil(10_000) { MainAppTestHost.tabs(activity).navController.currentDestination?.id == R.id.podcast })
    }
}
