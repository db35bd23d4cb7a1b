/*
 * Checks that a signed-out start shows the splash and that its two buttons lead to different
 * flows: the username-and-password login, and the username-first register screen.
 */
package com.veldalio.radio.app.startup_flow.splash_screen

import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.nav
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashScreenFragmentTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    @Test
    fun signedOutStartOffersLoginAndRegister() {
        val activity = StartupTestHost.start()
        assertTrue(reach(activity, R.id.splashScreenFragment))

        click(activity, R.id.button)
        assertTrue(reach(activity, R.id.loginUsernamePasswordFragment))

        // Popping back to the splash lets both buttons be tested from one activity launch instead
        // of restarting the host.
        nav(activity).popBackStack()
        assertTrue(reach(activity, R.id.splashScreenFragment))
        click(activity, R.id.register_btn)
        assertTrue(reach(activity, R.id.loginUsernameFragment))
    }
}
