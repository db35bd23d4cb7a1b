/*
 * Draws single podcast composables in a bare activity through ProfileTestHost and checks them by
 * their semantics texts. Each screen gets only what it needs: a network state, a follow callback,
 * or view models taken from the app's Koin graph. AppHost.stop resets the app after each test.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.mine.MinePodcastContainer
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.ui.podcast.all.NonePodcastsFound
import com.veldalio.radio.app.ui.profile.ProfileTestHost
import com.veldalio.radio.network.state.NetworkState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Podcast screens drawn on their own: the offline notice, the follow button and an episode's page. */
@RunWith(RobolectricTestRunner::class)
class PodcastScreensTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun withoutAConnectionTheOfflineNoticeShows() {
        val activity = ProfileTestHost.show { NonePodcastsFound(NetworkState.LOST) }
        assertTrue("Ingen Internett kobling" in ProfileTestHost.texts(activity))
    }

    @Test
    fun theFollowButtonHandsOverWhetherThePodcastIsFollowed() {
        // Stays null until the callback fires, so the assertion can tell "never called" apart from
        // "called with false".
        var handed: Boolean? = null
        val activity = ProfileTestHost.show {
            PodcastAboutItem("Countrypraten", "P10 Country", "About", "", follow = false) { handed = it }
        }
        assertTrue("About" in ProfileTestHost.texts(activity))
        // Tapping the follow label hands over the current follow flag, false here, not the state
        // it switches to.
        ProfileTestHost.tap(activity, "Følg")
        assertEquals(false, handed)
    }

    @Test
    fun anEpisodePageShowsItsPlayButtonAndLength() {
        val viewModel = GlobalContext.get().get<EpisodeAboutViewModel>()
        val activity = ProfileTestHost.show {
            EpisodeAboutItem(1, "Episode 1", "Countrypraten", "About", "", 3_725_000, "2024-01-01",
                mainColor = Color.Red, url = null, viewModel = viewModel)
        }
        val texts = ProfileTestHost.texts(activity)
        assertTrue("SPILL AV EPISODE" in texts)
        // 3,725,000 ms is shown as "1 t 2 min", the same text convertCurrentTimeToText gives an
        // unplayed episode of that length.
        assertTrue("1 t 2 min" in texts)
    }

    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun mineShowsFollowedContinueListeningDownloadedAndNewestEpisodes() {
        val mainAppViewModel = GlobalContext.get().get<MainAppViewModel>()
        val activity = ProfileTestHost.show {
            MinePodcastContainer(rememberNavController(), "#ff0000", mainAppViewModel, rememberPagerState())
        }
        val texts = ProfileTestHost.texts(activity)
        // Each label doubles as the assertion message, so a failure names the missing section.
        listOf("Følger", "Hør ferdig", "Lastet ned", "Nyeste episoder").forEach { assertTrue(it, it in texts) }
    }
}
