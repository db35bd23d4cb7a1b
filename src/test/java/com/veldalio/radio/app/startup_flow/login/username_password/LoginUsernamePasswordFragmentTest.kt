/*
 * Opens the combined username-and-password login from the splash screen's button and checks its
 * three outcomes. The right password signs in and reaches the confirm-user steps. A wrong password
 * shows a toast and stays on the screen. Empty or malformed input sets field errors. Accounts are
 * created with StartupTestHost.account before openLogin, which starts the app signed out.
 */
package com.veldalio.radio.app.startup_flow.login.username_password

import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.field
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import com.veldalio.radio.app.startup_flow.StartupTestHost.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginUsernamePasswordFragmentTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    private fun openLogin(): MainActivity {
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        click(activity, R.id.button)
        assertTrue(reach(activity, R.id.loginUsernamePasswordFragment))
        return activity
    }

    @Test
    fun rightPasswordSignsInAndGoesOnToTheOnboarding() {
        StartupTestHost.account("login.ok@example.no", "secret1")
        val activity = openLogin()
        type(activity, R.id.username_layout, "login.ok@example.no")
        type(activity, R.id.password_layout, "secret1")
        click(activity, R.id.login_btn)
        assertTrue(reach(activity, R.id.confirmUserStepsFragment))
    }

    @Test
    fun wrongPasswordShowsTheError() {
        StartupTestHost.account("login.wrong@example.no", "secret1")
        val activity = openLogin()
        type(activity, R.id.username_layout, "login.wrong@example.no")
        type(activity, R.id.password_layout, "nope123")
        click(activity, R.id.login_btn)
        // The toast text is read from ShadowToast's latest toast, and the destination check
        // confirms no navigation happened.
        assertEquals("Brukernavn/passord er feil", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginUsernamePasswordFragment, StartupTestHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun emptyOrMalformedFieldsShowTheirErrors() {
        val activity = openLogin()
        // With both fields empty, the email gets the format message, not a required message, and
        // the password shows the English "Required.".
        click(activity, R.id.login_btn)
        assertEquals("sjekk epostaddressen igjen, ikke riktig format", field(activity, R.id.username_layout).error)
        assertEquals("Required.", field(activity, R.id.password_layout).error)

        type(activity, R.id.username_layout, "not-an-email")
        type(activity, R.id.password_layout, "secret1")
        click(activity, R.id.login_btn)
        assertEquals("sjekk epostaddressen igjen, ikke riktig format", field(activity, R.id.username_layout).error)
        // Once a password is present, its error is cleared to null, while the malformed email
        // keeps the format error. Each field is checked on its own.
        assertEquals(null, field(activity, R.id.password_layout).error)
    }
}
