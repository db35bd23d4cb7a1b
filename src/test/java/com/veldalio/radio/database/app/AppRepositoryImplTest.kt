/*
 * Runs AppRepository's settings refresh end to end. A system property points the API base URL at a
 * local server, and the repository and Room database come from the global Koin graph. After
 * refreshAppData the test checks the stored channels, sites, default settings, and home and
 * discovery content. A second test points the URL at an unreachable address and expects a network
 * error with no channels stored. tearDown stops the server and the host after each test.
 */
package com.veldalio.radio.database.app

import com.veldalio.radio.app.AppHost
import com.veldalio.radio.database.database.ChannelDatabase
import com.veldalio.radio.network.response.NetworkType
import com.veldalio.radio.stubs.api.ApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The settings refresh through the app's own Koin graph, against the API server's replacement. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryImplTest {

    /**
     * A getter rather than a stored value, so each use looks up the Koin context current at that
     * moment instead of one captured when the class was built.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        ApiServer.stop()
        AppHost.stop()
    }

    @Test
    fun settingsRefreshFillsRoom() = runBlocking {
        val base = ApiServer.start()
        // The property is set before the repository is first resolved from Koin, so the lookup
        // comes only after the URL points at the local server.
        System.setProperty(AppHost.API_URL_PROPERTY, base)
        val repository = koin.get<AppRepository>()
        val database = koin.get<ChannelDatabase>()

        assertEquals(NetworkType.SUCCESS, repository.refreshAppData())

        // Room rejects queries on the main thread by default, and under Robolectric the test
        // thread is the main thread, so the reads move to IO.
        withContext(Dispatchers.IO) {
            val channels = repository.channelsOnce()
            assertEquals(setOf(1, 3, 6, 13), channels.map { it.channelId }.toSet())
            // The expected stream URL starts with the local base, which shows the stored paths
            // were joined to the server address the refresh used.
            assertEquals("$base/live/episode.wav", channels.first { it.channelId == 3 }.normalStream)
            assertEquals("$base/files/privacy.html", repository.sitesOnce().single().url)
            assertEquals(300, repository.defaultSettings!!.feedRefreshTimeout)
            assertEquals("Nyheter", database.homeContentDao().getStructureById(3).content.first().title)
            assertEquals("Oppdag", database.discoveryContentDao().getById(3).first()!!.content.first().title)
        }
    }

    @Test
    fun refreshWithTheApiUnreachableIsANetworkError() = runBlocking {
        System.setProperty(AppHost.API_URL_PROPERTY, AppHost.UNREACHABLE_API)
        assertEquals(NetworkType.NETWORK_ERROR, koin.get<AppRepository>().refreshAppData())
        // An empty channel list after the failure shows the failed refresh stored nothing.
        assertTrue(withContext(Dispatchers.IO) { koin.get<AppRepository>().channelsOnce().isEmpty() })
    }
}
