/*
 * Checks that an event logged through LoggerProxy reaches the recorder's records file only after
 * the user has consented. An event is logged first without consent, and the file must not exist
 * afterwards. The test then builds an activity, shows the consent dialog from OneTrustRepository
 * and presses its positive button. A second event must then appear in the records file under its
 * action name.
 */
package com.veldalio.radio.logging.proxy

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.logging.event.UserLoggedInEvent
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoggerProxyTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The file under the cache directory where the recorder keeps its records; the file existing
     * shows an event got past the consent check.
     */
    private val records = File(app.cacheDir, "kinesis_firehose_recorder/records")

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Logs one event, then lets the main looper and the background savers run. */
    private fun logAndSettle(logger: LoggerProxy) {
        logger.event(UserLoggedInEvent())
        // Thirty rounds of idling plus a 50 ms sleep give about 1.5 s for work posted to the main
        // looper and to background threads to finish.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun eventReachesTheRecorderOnlyWithConsent() {
        val koin = GlobalContext.get()
        val logger = koin.get<LoggerProxy>()

        logAndSettle(logger)
        // Checked before consent: had the first event been recorded, the file would already exist.
        assertFalse(records.exists())

        // The user gives consent in the consent dialog.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        // The dialog is the latest one Robolectric has seen. Clicking its positive button grants
        // consent, and idling lets the click's handler store that choice before the next event is
        // logged.
        koin.get<OneTrustRepository>().showPreferenceCenterUI(activity)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        logAndSettle(logger)
        // The record holds the event as JSON, so its action key must carry the event's name.
        assertTrue(records.readText().contains("\"action\":\"user_logged_in\""))
    }
}
