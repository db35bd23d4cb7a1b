/*
 * Checks how the app reacts to Firebase sign-in state. A signed-in uid that differs from the one
 * stored in start_up_flow replaces it and clears both startup-done flags, and signing out removes
 * the old_subs_ keys.
 */
package com.veldalio.radio.app

import com.google.firebase.auth.FirebaseAuth
import com.veldalio.radio.app.startup_flow.StartupTestHost
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityAuthStateTest {

    @After
    fun tearDown() = StartupTestHost.stop()

    @Test
    fun aNewUidClearsTheStartUpFlagsAndSigningOutDropsTheTopicSubscriptions() {
        val prefs = StartupTestHost.prefs()
        // Seeds an earlier user's uid and finished startup steps, so the reset can be observed.
        prefs.edit().putString("start_up_flow", "an-earlier-user")
            .putBoolean("notification_startup_done", true).putBoolean("interest_startup_done", true).commit()
        StartupTestHost.start(signedInAs = "new.user@example.no", seenFirstTime = true)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        // Polls up to ten seconds of looper time for the app to store the new uid.
        assertTrue(AppHost.runUntil(10_000) { prefs.getString("start_up_flow", null) == uid })
        assertFalse(prefs.contains("notification_startup_done") || prefs.contains("interest_startup_done"))

        // Seeded only after the first reset, so their removal can come only from the sign-out.
        prefs.edit().putString("old_subs_podcast", "12").putString("old_subs_audience", "7").commit()
        FirebaseAuth.getInstance().signOut()
        assertTrue(AppHost.runUntil(10_000) { !prefs.contains("old_subs_podcast") && !prefs.contains("old_subs_audience") })
    }
}
