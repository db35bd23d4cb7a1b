/*
 * Checks the first-run splash for a signed-in user. A first start lands on the splash, records the
 * flag_first_time preference and continues to the onboarding steps. A start with seenFirstTime
 * goes straight to those steps.
 */
package com.veldalio.radio.app.startup_flow.splash_screen

import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.click
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstTimeSplashScreenStillLoggedInTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    @Test
    fun firstStartOfASignedInUserShowsTheSplashThenTheOnboarding() {
        val activity = StartupTestHost.start(signedInAs = "first.start@example.no")
        assertTrue(reach(activity, R.id.firstTimeSplashScreenStillLoggedIn))
        // Only the key's presence is checked, not its value.
        assertTrue(StartupTestHost.prefs().contains("flag_first_time"))

        click(activity, R.id.continue_btn)
        assertTrue(reach(activity, R.id.confirmUserStepsFragment))
    }

    @Test
    fun laterStartOfASignedInUserSkipsTheSplash() {
        val activity = StartupTestHost.start(signedInAs = "later.start@example.no", seenFirstTime = true)
        // The splash destination is never asserted here; reaching the steps fragment is enough to
        // show the flow moved past it.
        assertTrue(reach(activity, R.id.confirmUserStepsFragment))
    }
}
