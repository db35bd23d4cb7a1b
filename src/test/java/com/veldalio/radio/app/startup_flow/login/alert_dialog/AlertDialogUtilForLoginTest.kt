/*
 * Walks the startup flow through StartupTestHost to the two login screens and checks the
 * forgot-password dialog on each. From the password step, the dialog offers "Send e-post" and
 * closes after sending. From the combined screen with no email typed, a dialog opens whose
 * positive button reads OK. dialog() returns the latest dialog Robolectric recorded, so each check
 * reads the one just opened.
 */
package com.veldalio.radio.app.startup_flow.login.alert_dialog

import android.content.DialogInterface
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.dialog
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import com.veldalio.radio.app.startup_flow.StartupTestHost.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDialogUtilForLoginTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    @Test
    fun forgotPasswordOnThePasswordStepSendsTheResetMail() {
        // The account must exist before start. The known email then leads past the username step
        // to the password step.
        StartupTestHost.account("forgot@example.no")
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        click(activity, R.id.register_btn)
        type(activity, R.id.username_layout, "forgot@example.no")
        click(activity, R.id.login_btn)
        assertTrue(reach(activity, R.id.loginPasswordFragment))

        click(activity, R.id.forgot_password_btn)
        val send = dialog().getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Send e-post", send.text.toString())
        send.performClick()
        AppHost.run(500)
        // The same dialog is read again after the click and must no longer be showing.
        assertFalse(dialog().isShowing)
    }

    @Test
    fun forgotPasswordWithoutAnEmailShowsItsError() {
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        // R.id.button leads from the splash screen to the combined username-and-password screen.
        click(activity, R.id.button)
        assertTrue(reach(activity, R.id.loginUsernamePasswordFragment))

        click(activity, R.id.forgot_password_btn)
        assertTrue(dialog().isShowing)
        assertEquals("OK", dialog().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }
}
