package com.veldalio.radio.app.startup_flow.main_application

import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import com.veldalio.radio.app.ui.dialog.WebViewNotificationPopup
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links, in a JVM of their own: the web pop-up's Compose view model lookup keeps the first Koin of a JVM. */
@RunWith(RobolectricTestRunner::class)
class MainAppDeepLinksTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun deepLinksOpenThePodcastTabAndTheWebPopup() {
        val activity = MainAppTestHost.start()
        val main = MainAppTestHost.mainApp(activity)!!

        main.navigate("11", "podcast", null, null)
        assertTrue(AppHost.runUntil(10_000) { MainAppTestHost.tabs(activity).navController.currentDestination?.id == R.id.podcast })

        main.navigate(null, null, "https://example.no/konkurranse", "Konkurranse")
        AppHost.run(1_000)
        assertTrue(activity.supportFragmentManager.fragments.any { it is WebViewNotificationPopup })
    }
}
