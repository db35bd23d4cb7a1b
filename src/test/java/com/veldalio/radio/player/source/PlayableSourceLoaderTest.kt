/*
 * Runs PlayableSourceLoader.validate against the local API server and checks which metadata class
 * it returns for each media id. Before each test, the app's API address is pointed at a freshly
 * started ApiServer, the app data is refreshed through AppRepository, and the loader is then taken
 * from Koin. Each test calls validate inside runBlocking on the IO dispatcher.
 */
package com.veldalio.radio.player.source

import android.os.Bundle
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.stubs.api.ApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The rules of media ids: "<type>-<id>" picks a stored channel, an episode from the API or a clip
 * described by its bundle.
 */
@RunWith(RobolectricTestRunner::class)
class PlayableSourceLoaderTest {

    private lateinit var loader: PlayableSourceLoader

    @Before
    fun setUp() {
        // The address must be set before anything is taken from Koin below, so that the repository
        // and loader talk to this server.
        System.setProperty("radio.api.url", ApiServer.start())
        // Fills the stored channels from the server's settings before the tests run, because
        // radioIdPicksTheStoredChannel reads channel 6 from that store; runBlocking is needed
        // because setUp cannot suspend.
        runBlocking { GlobalContext.get().get<AppRepository>().refreshAppData() }
        loader = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so that the next test resolves its own objects.
        stopKoin()
        ApiServer.stop()
    }

    @Test
    fun radioIdPicksTheStoredChannel() = runBlocking(Dispatchers.IO) {
        val radio = loader.validate("radio-6") as RadioPlayableMetadata
        assertEquals(6, radio.channelId)
        assertEquals("P11", radio.name)
        // The stream comes from the data files and points at the server's live path, which plays
        // files/episode.wav on a loop.
        assertTrue(radio.stream.endsWith("/live/episode.wav"))
        // A well-formed radio id with no stored channel gives null rather than an exception.
        assertNull(loader.validate("radio-99"))
    }

    @Test
    fun episodeIdLoadsTheEpisodeWithItsPodcast() = runBlocking(Dispatchers.IO) {
        val episode = loader.validate("episode-111") as EpisodePlayableMetadata
        assertEquals(111, episode.episodeId)
        assertEquals("Countrypraten, episode 1", episode.title)
        // A non-empty podcastTitle shows that the episode's podcast was loaded along with it.
        assertTrue(episode.podcastTitle.isNotEmpty())
    }

    @Test
    fun clipNeedsItsBundleAndUnknownTypesGiveNothing() = runBlocking(Dispatchers.IO) {
        val bundle = Bundle().apply {
            putString(PlayableSourceLoader.TYPE, PlayableSourceLoader.TYPE_NEWS)
            putString(PlayableSourceLoader.STREAM, "http://127.0.0.1/news.mp3")
            putString(PlayableSourceLoader.TITLE, "Nyheter")
        }
        assertEquals("Nyheter", (loader.validate("clip-5", bundle) as ClipPlayableMetadata).title)
        // The same clip id without its bundle gives null, as do an unknown type ("podcast-5") and
        // an id with no "-<id>" part ("radio").
        assertNull(loader.validate("clip-5"))
        assertNull(loader.validate("podcast-5"))
        assertNull(loader.validate("radio"))
    }
}
