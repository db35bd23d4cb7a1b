package com.veldalio.radio.app

import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import com.veldalio.radio.app.common.MusicServiceConnection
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
import org.robolectric.shadows.ShadowDialog

/** MainActivity's developer-mode dialog while the main app runs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioOutputShadow::class, SessionMetadataShadow::class, ControllerMetadataShadow::class, TransportControlsShadow::class])
class MainActivityTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun developerModeShowsTheBuiltStreamUrlWhenARadioChannelStarts() {
        MainAppTestHost.start(developer = true)
        GlobalContext.get().get<MusicServiceConnection>().transportControls!!.playFromMediaId("radio-3", null)
        fun messages() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue("${messages()}", AppHost.runUntil(15_000) { messages().any { it.startsWith("http") && "consentGiven" in it } })
    }
}
