/*
 * Checks how ApiRepository reports failures. An HTTP error status becomes GenericError carrying
 * that code, and a podcast lookup that matches nothing becomes GenericError with no code. setUp
 * starts the local API server and sets the URL property before each test, and tearDown stops the
 * server and the host.
 */
package com.veldalio.radio.network.api

import com.veldalio.radio.app.AppHost
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.stubs.api.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** How API failures come back from ApiRepositoryImpl (safeApiCall), against the API server's replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryImplTest {

    private lateinit var base: String
    /**
     * Resolved on each access, so the repository comes from a graph looked up after setUp has set
     * the URL.
     */
    private val api get() = GlobalContext.get().get<ApiRepository>()

    @Before
    fun setUp() {
        base = ApiServer.start()
        System.setProperty(AppHost.API_URL_PROPERTY, base)
    }

    @After
    fun tearDown() {
        ApiServer.stop()
        AppHost.stop()
    }

    @Test
    fun anHttpErrorIsAGenericErrorWithItsCode() = runBlocking {
        assertEquals(ResultWrapper.GenericError(404), api.getHomeContent("$base/content/missing"))
    }

    @Test
    fun aPodcastIdThatMatchesNothingIsAGenericError() = runBlocking {
        assertEquals(ResultWrapper.GenericError(null), api.getPodcastFromId("999"))
    }
}
