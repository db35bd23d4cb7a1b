/*
 * Runs the podcast tab's view models, download handlers and Compose navigation through the app's
 * own Koin graph against the local ApiServer. Each test resolves what it needs from GlobalContext,
 * polls LiveData or the screen with AppHost.runUntil, and asserts on what the server's endpoints
 * return. setUp points the app at the server and installs a synchronous test WorkManager before
 * any test resolves from Koin. AppHost.stop tears the app down after each test.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.accompanist.pager.ExperimentalPagerApi
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.main.podcast.PodcastContainerViewModel
import com.veldalio.radio.app.main.podcast.all_categories.AllPodcastCategoriesViewModel
import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import com.veldalio.radio.stubs.api.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** The podcast tab's jobs through the app's own Koin graph, against the API server's replacement. */
@RunWith(RobolectricTestRunner::class)
class PodcastJobsTest {

    /**
     * A getter rather than a stored value, so each use reads the Koin context current at that
     * moment, not one captured when the test instance was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // Set before any Koin lookup in the tests, so the repositories they resolve are built
        // against this server's URL.
        System.setProperty(AppHost.API_URL_PROPERTY, ApiServer.start())
        // With SynchronousExecutor, enqueued work runs on the thread that schedules it. The
        // download worker can therefore finish while runUntil polls.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            ApplicationProvider.getApplicationContext(),
            androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun allPodcastsShowsTheCategoriesOfThePodcastsEndpoint() {
        val viewModel = koin.get<PodcastCategoriesViewModel>()
        // podcasts fills asynchronously. runUntil waits up to the given limit, and the assertion
        // fails the test if the list never fills.
        assertTrue(AppHost.runUntil(10_000) { !viewModel.podcasts.value.isNullOrEmpty() })
        // This compares a list, so the categories must arrive in the order the endpoint gives
        // them.
        assertEquals(listOf("Music", "Talk"), viewModel.podcasts.value!!.map { it.title })
        assertTrue(viewModel.podcasts.value!![0].podcasts!!.any { it.title == "Countrypraten" })
    }

    @Test
    fun aWholeCategoryIsLoadedFromItsEndpoint() {
        val endpoint = ApiServer.start() + "/metacontent/category/1"
        // parametersOf passes the category URL to the view model's Koin definition as its
        // parameter.
        val viewModel = koin.get<AllPodcastCategoriesViewModel> { parametersOf(endpoint) }
        assertTrue(AppHost.runUntil(10_000) { !viewModel.categories.value.isNullOrEmpty() })
        assertTrue(viewModel.categories.value!!.any { it.title == "Countrypraten" })
    }

    @Test
    fun aSearchWithASingleHitOpensThatPodcast() {
        val viewModel = koin.get<PodcastCategoriesViewModel>()
        // The suggestion list must be filled before search runs. A single matching title then
        // navigates straight to that podcast's episodes route.
        viewModel.autoSearch("Country")
        assertTrue(AppHost.runUntil(10_000) { !viewModel.autoSearchResult.value.isNullOrEmpty() })
        val navController = navController()
        viewModel.search("Countrypraten", navController)
        assertTrue(AppHost.runUntil(10_000) { navController.currentDestination?.route?.startsWith(PODCAST_EPISODES) == true })
        // The title is read back from the route's query arguments, which the graph built in
        // navController() declares.
        assertEquals("Countrypraten", navController.currentBackStackEntry?.arguments?.getString("title"))
    }

    @Test
    fun downloadingAnEpisodeListsItAndDeletingRemovesIt() {
        val appRepository = koin.get<AppRepository>()
        val manager = koin.get<DownloadPodcastManager>()
        val api = koin.get<ApiRepository>()
        // getSinglePodcast suspends, so runBlocking waits for the server's answer on the test
        // thread.
        val podcast = runBlocking { api.getSinglePodcast(ApiServer.start() + "/metacontent/podcast/11") }
        val episode = (podcast as ResultWrapper.Success<Podcast>).value.items!!.first()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val workManager = WorkManager.getInstance(context)
        val downloaded = appRepository.podcastEpisodes()
        // An empty observer keeps the LiveData active so its value keeps updating while the test
        // polls it; an unobserved LiveData need not compute anything.
        downloaded.observeForever { }
        // Invoking the handler with NOT_DOWNLOADED starts a download: the episode is listed first,
        // and the file check below waits for the work to write it.
        PodcastEpisodeDownloadHandler(null, manager.downloadPodcastEpisode(episode.id, episode.url), workManager, episode,
            context, appRepository, "", null, manager.clearPodcastEpisodeFile(episode.id))(DownloadButtonState.NOT_DOWNLOADED)
        assertTrue(AppHost.runUntil(10_000) { downloaded.value.orEmpty().any { it.id == episode.id } })
        // the download runs once the host's network meets its constraint, and writes the episode's file
        assertTrue(AppHost.runUntil(10_000) { java.io.File(context.filesDir, "podcast_${episode.id}.mp3").exists() })
        // a delete tapped while a download still runs starts nothing and keeps the episode listed
        val running = WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, emptySet())
        // Both handlers get LOADING plus the running work, the state a delete tap meets
        // mid-download.
        PodcastEpisodeDownloadHandler(null, null, workManager, episode, context, appRepository, "", running,
            manager.clearPodcastEpisodeFile(episode.id))(DownloadButtonState.LOADING)
        EpisodeAboutDownloadClickHandler(null, null, workManager, episode.id!!, context, koin.get(), episode.url, null, 0, "", "", "",
            running, manager.clearPodcastEpisodeFile(episode.id))(DownloadButtonState.LOADING)
        // assertFalse on runUntil means "episode removed" must stay false for the whole 2 seconds,
        // so nothing deleted it.
        assertFalse(AppHost.runUntil(2_000) { downloaded.value.orEmpty().none { it.id == episode.id } })
        // With no running work and the DOWNLOADED state, the handler runs the clear action, and
        // the episode must leave the list.
        PodcastEpisodeDownloadHandler(null, null, workManager, episode, context, appRepository, "", null,
            manager.clearPodcastEpisodeFile(episode.id))(DownloadButtonState.DOWNLOADED)
        assertTrue(AppHost.runUntil(10_000) { downloaded.value.orEmpty().none { it.id == episode.id } })
    }

    @OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
    @Config(qualifiers = "h800dp") // a phone's height: the episodes start below the podcast's about text
    @Test
    fun aPodcastChosenElsewhereOpensItsEpisodes() {
        // A full MainActivity is built first so the app's setup runs; its content is then replaced
        // by the podcast navigation alone.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val containerViewModel = koin.get<PodcastContainerViewModel>()
        activity.setContent { PodcastNavigation(activity, 3, "#ff0000", containerViewModel) }
        containerViewModel.navigateToPodcast(Podcast(11, "Countrypraten", "P10 Country", "<p>About</p>",
            ApiServer.start() + "/metacontent/podcast/11", "", 2, 3, false, null))
        // The about header is shown first; the episode rows need a second wait because they load
        // after it.
        assertTrue(AppHost.runUntil(15_000) { "Alle episoder" in AppHost.screen(activity) })
        assertTrue(AppHost.runUntil(10_000) { "Countrypraten, episode 1" in AppHost.screen(activity) })
    }

    /**
     * A bare NavHostController with a ComposeNavigator, whose graph has the podcast screen as
     * start and an episodes route whose query arguments match those search builds, so navigation
     * can be checked without any UI.
     */
    private fun navController() = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = PODCAST_SCREEN) {
            composable(PODCAST_SCREEN) {}
            composable("$PODCAST_EPISODES?id={id}&title={title}&author={author}&description={description}&endpoint={endpoint}&image={image}&numberOfItems={numberOfItems}") {}
        }
    }
}
