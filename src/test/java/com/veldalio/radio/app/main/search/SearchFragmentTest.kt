/*
 * Opens the Oppdag tab of the running app and waits until both a podcast title and the Konkurranse
 * container are on screen. It then taps the podcast and checks that navigation lands on the
 * podcast destination.
 */
package com.veldalio.radio.app.main.search

import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun discoverShowsItsContainersAndOpensAPodcast() {
        val activity = MainAppTestHost.start()
        assertTrue(AppHost.tap(activity, "Oppdag"))
        // runUntil re-reads the screen texts until both strings appear or 10_000 passes.
        assertTrue(AppHost.runUntil(10_000) {
            AppHost.screen(activity).containsAll(listOf("Nashville Weekly", "Konkurranse"))
        })
        assertTrue(AppHost.tap(activity, "Nashville Weekly"))
        assertTrue(AppHost.runUntil(10_000) { MainAppTestHost.tabs(activity).navController.currentDestination?.id == R.id.podcast })
    }
}
