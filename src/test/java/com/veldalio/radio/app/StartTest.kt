/*
 * Starts the app against an unreachable API and checks the start-up navigation. The loading screen
 * must come first, and the failed calls must end on the generic error screen with its apology
 * text.
 */
package com.veldalio.radio.app

import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = AppHost.stop()

    private fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.login_register_fragment_container) as NavHostFragment)
            .navController

    private fun destination(activity: MainActivity) = navController(activity).currentDestination?.id

    @Test
    fun appStartsOnTheLoadingScreen() {
        val activity = AppHost.start(AppHost.UNREACHABLE_API)
        // the loading screen is the first screen, whatever it has moved on to since
        val firstScreen = navController(activity).currentBackStack.value.first { it.destination.id != navController(activity).graph.id }
        // currentBackStack begins with the graph's own entry, which the search above skips; the
        // loading screen must be the next entry.
        assertEquals(R.id.loadingFragment, firstScreen.destination.id)
    }

    @Test
    fun unreachableApiLeadsToTheGenericErrorScreen() {
        val activity = AppHost.start(AppHost.UNREACHABLE_API)
        // These are two separate waits of up to 30 s each: first for the destination, then for the
        // text on screen.
        assertTrue(AppHost.runUntil(30_000) { destination(activity) == R.id.genericErrorFragment })
        assertTrue(AppHost.runUntil(30_000) { "Vi beklager, noe gikk galt" in AppHost.screen(activity) })
    }
}
