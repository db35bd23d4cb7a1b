/*
 * Checks where the username step leads: an email that has an account goes to the password step,
 * and an unknown one goes to registration. submitEmail starts signed out, opens the step from the
 * splash screen's register button, types the email and submits it.
 */
package com.veldalio.radio.app.startup_flow.login.username

import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import com.veldalio.radio.app.startup_flow.StartupTestHost.type
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginUsernameFragmentTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    private fun submitEmail(email: String): MainActivity {
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        click(activity, R.id.register_btn)
        assertTrue(reach(activity, R.id.loginUsernameFragment))
        type(activity, R.id.username_layout, email)
        click(activity, R.id.login_btn)
        return activity
    }

    @Test
    fun knownEmailGoesToThePasswordStep() {
        // The account must be created before submitEmail starts the app.
        StartupTestHost.account("known@example.no")
        assertTrue(reach(submitEmail("known@example.no"), R.id.loginPasswordFragment))
    }

    @Test
    fun unknownEmailGoesToRegistration() {
        // No account is created first, so this email is unknown at submit.
        assertTrue(reach(submitEmail("nobody.yet@example.no"), R.id.registerUserFragment))
    }
}
