/*
 * Drives the main activity's bottom navigation under Robolectric. Each menu selection must move
 * the tab NavController to the matching destination. Reselecting the current tab must send a
 * scroll-to-top request through MainAppViewModel, which the tab then clears. The host is started
 * inside each test and stopped after it, so tests share no activity.
 */
package com.veldalio.radio.app.startup_flow.main_application

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainAppTestHost
import com.veldalio.radio.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainAppFragmentTest {

    @After
    fun tearDown() = MainAppTestHost.stop()

    @Test
    fun bottomMenuSwitchesTabsAndReselectingScrollsTheTabToTheTop() {
        val activity = MainAppTestHost.start()
        val nav = MainAppTestHost.tabs(activity).navController
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomMenu)!!
        assertEquals(R.id.home, nav.currentDestination?.id)
        // search comes twice so the loop ends with search current, which the reselect step below
        // depends on.
        for (tab in listOf(R.id.radio, R.id.podcast, R.id.search, R.id.profile, R.id.search)) {
            menu.selectedItemId = tab
            AppHost.run(1_000)
            assertEquals(tab, nav.currentDestination?.id)
        }

        // Reselecting asks the tab to scroll to the top; the tab clears the request once it has scrolled.
        val scrollToTop = activity.getViewModel<MainAppViewModel>().scrollToTop
        val seen = mutableListOf<Boolean>()
        scrollToTop.observeForever { seen.add(it) }
        menu.selectedItemId = R.id.search
        AppHost.run(2_000)
        // The first false is the value already held when the observer attaches, true is the
        // reselect request, and the last false is the tab clearing it after scrolling.
        assertEquals(listOf(false, true, false), seen)
    }
}
