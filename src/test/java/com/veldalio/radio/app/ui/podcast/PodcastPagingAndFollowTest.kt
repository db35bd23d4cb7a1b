/*
 * Builds AllPodcastViewModel directly with fake ApiRepository and FirebaseRepository, taking its
 * remaining dependencies from Koin. The fake API serves two pages keyed by the endpoint string,
 * and the fake Firebase records every writeFollowedPodcast call in written. Paging is driven
 * through refreshEpisodes and stillItemsToBeDownloaded, following through FavoriteToggleAction.
 */
package com.veldalio.radio.app.ui.podcast

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.ui.podcast.all.AllPodcastViewModel
import com.veldalio.radio.app.ui.podcast.all.FavoriteToggleAction
import com.veldalio.radio.app.ui.profile.fake
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A podcast's page: episodes are paged through the endpoint each page names, and the follow button toggles. */
@RunWith(RobolectricTestRunner::class)
class PodcastPagingAndFollowTest {

    /**
     * Synchronized because the test thread polls it while the view model's writes may arrive from
     * another thread.
     */
    private val written = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Boolean>>())

    /** Two pages: "page-1" names "page-2", which names none. */
    private val api = fake<ApiRepository> { name, args ->
        if (name != "getSinglePodcast") null else when (args[0]) {
            "page-1" -> ResultWrapper.Success(podcast("page-2", episode(1)))
            "page-2" -> ResultWrapper.Success(podcast(null, episode(2)))
            else -> ResultWrapper.NetworkError
        }
    }

    /**
     * Records follow writes and returns null for every method, so no other call gets a result.
     */
    private val firebase = fake<FirebaseRepository> { name, args ->
        if (name == "writeFollowedPodcast") written += (args[0] as String) to (args[1] as Boolean)
        null
    }

    /**
     * A fresh view model each call, starting at "page-1"; building it starts the first load, which
     * the tests only wait for.
     */
    private fun viewModel() = GlobalContext.get().let { koin ->
        AllPodcastViewModel(ApplicationProvider.getApplicationContext<Application>(), api, "page-1",
            koin.get(), firebase, koin.get(), koin.get())
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun episodesArePagedUntilNoEndpointIsLeft() {
        val viewModel = viewModel()
        assertTrue(AppHost.runUntil(5_000) { viewModel.episodes.value?.size == 1 })
        assertTrue(viewModel.stillItemsToBeDownloaded())
        // Loads the page the previous one named and appends it, giving episodes 1 then 2.
        viewModel.refreshEpisodes()
        assertTrue(AppHost.runUntil(5_000) { viewModel.episodes.value?.size == 2 })
        assertEquals(listOf(1, 2), viewModel.episodes.value!!.map { it.id })
        assertFalse(viewModel.stillItemsToBeDownloaded())
        // With no endpoint left, a further refresh adds nothing; the list is still two after half
        // a second.
        viewModel.refreshEpisodes()
        AppHost.run(500)
        assertEquals(2, viewModel.episodes.value!!.size)
    }

    @Test
    fun theFollowButtonFollowsAnUnfollowedPodcastAndUnfollowsAFollowedOne() {
        val toggle = FavoriteToggleAction(viewModel(), 11)
        // The toggle receives whether the podcast is currently followed: false writes a follow,
        // true writes an unfollow.
        toggle(false)
        toggle(true)
        assertTrue(AppHost.runUntil(5_000) { written.size == 2 })
        // Compared as a set because the two writes may land in either order.
        assertEquals(setOf("11" to true, "11" to false), written.toSet())
    }

    /**
     * next fills the podcast's endpoint slot, which names the following page; null ends paging.
     */
    private fun podcast(next: String?, vararg items: Episode) =
        Podcast(11, "Countrypraten", "P10 Country", "", next, "", 2, 3, false, items.toList())

    private fun episode(id: Int) =
        Episode("", "", 60, null, id, 11, "2024-01-01", "", "", "Episode $id", "", "", null, false, null, false)
}
