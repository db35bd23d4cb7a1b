/*
 * Starts signed in with flag_first_time already set, then walks the two confirm-user steps. It
 * checks what each step writes: the notification-done key in preferences, the chosen channel "3",
 * and ad preferences containing 102 under users/<uid>. Each step waits for its heading text before
 * tapping, because the screens load with a delay.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import com.google.firebase.auth.FirebaseAuth
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.startup_flow.StartupTestHost
import com.veldalio.radio.app.startup_flow.StartupTestHost.nav
import com.veldalio.radio.app.startup_flow.StartupTestHost.reach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmUserStepsFragmentTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    @Test
    fun notificationThenInterestStepsWriteTheChoicesAndLeadOnToTheMainApp() {
        val activity = StartupTestHost.start(signedInAs = "onboarding@example.no", seenFirstTime = true)
        assertTrue(reach(activity, R.id.confirmUserStepsFragment))
        // The long limit covers the flow from start up to the notification step being drawn.
        assertTrue(AppHost.runUntil(30_000) { "Varsler" in AppHost.screen(activity) })
        // The tap is retried until an Avvis button exists, dismissing the consent dialog. The
        // message names the step if the button never appears.
        assertTrue("the consent dialog", AppHost.runUntil(5_000) { AppHost.tap(activity, "Avvis") })
        AppHost.run(500)

        // the channel's switch on: the submit writes it to the user's channels
        assertTrue(AppHost.check(activity, "Velg kanaler du ønsker varsler fra"))
        AppHost.tap(activity, "FORTSETT")
        assertTrue(AppHost.runUntil(10_000) { "Annonsepreferanser" in AppHost.screen(activity) })
        // Only the key's presence is checked, not its value.
        assertTrue(StartupTestHost.prefs().contains(ConfirmUserStepsFragment.NOTIFICATION_DONE_KEY))

        // Choosing Rock is expected to store 102. The read below is polled because the write may
        // land after navigation.
        AppHost.tap(activity, "Rock")
        AppHost.run(500)
        AppHost.tap(activity, "FERDIG")
        // Either the spinner loader or the main app counts as leaving the steps.
        assertTrue(AppHost.runUntil(30_000) {
            nav(activity).currentDestination?.id in listOf(R.id.spinnerLoaderFragment, R.id.mainAppFragment2)
        })
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertTrue(AppHost.runUntil(5_000) { StartupTestHost.read("users/$uid/adPreferences").toString().contains("102") })
        assertEquals("3", StartupTestHost.read("users/$uid/channels"))
    }
}
