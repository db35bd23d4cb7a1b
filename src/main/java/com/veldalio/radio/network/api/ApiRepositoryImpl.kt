/*
 * Maps each repository call one-to-one onto a call on ApiService, or on TrackerApiService for
 * tracker events, and runs it through safeApiCall with the injected dispatcher. Results pass
 * through unchanged except in getPodcastFromId, which keeps only the first element of the returned
 * list. The dispatcher defaults to Dispatchers.IO and can be swapped by passing another one to the
 * constructor.
 */
package com.veldalio.radio.network.api

import com.veldalio.radio.network.AppSettings
import com.veldalio.radio.network.SpeechSearch
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.DeviceAuth
import com.veldalio.radio.network.model.DeviceKeyRegistrationResponse
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.model.PodcastCategory
import com.veldalio.radio.network.model.PostalCode
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.network.response.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Every call runs through safeApiCall on the IO dispatcher, so failures come back as ResultWrapper errors.
 */
class ApiRepositoryImpl(
    private val apiService: ApiService,
    private val trackerApiService: TrackerApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ApiRepository {

    /**
     * The ids string is handed to the service unchanged; this class does not split or check it.
     */
    override suspend fun getEpisodesFromIds(ids: String): ResultWrapper<List<Episode>> =
        safeApiCall(dispatcher) { apiService.getEpisodesFromIds(ids) }

    override suspend fun getLatestEpisodesOfPodcastIds(ids: String): ResultWrapper<List<Episode>> =
        safeApiCall(dispatcher) { apiService.getLatestEpisodesOfPodcastIds(ids) }

    /**
     * The settings come from the service's getApps call.
     */
    override suspend fun getSettings(): ResultWrapper<AppSettings> =
        safeApiCall(dispatcher) { apiService.getApps() }

    /**
     * Without an endpoint the service returns categories; the overload below takes an endpoint and
     * returns plain podcasts.
     */
    override suspend fun getPodcasts(): ResultWrapper<List<PodcastCategory>> =
        safeApiCall(dispatcher) { apiService.getPodcasts() }

    override suspend fun getPodcasts(endpoint: String): ResultWrapper<List<Podcast>> =
        safeApiCall(dispatcher) { apiService.getPodcasts(endpoint) }

    override suspend fun getPodcastsFromIds(ids: String): ResultWrapper<List<Podcast>> =
        safeApiCall(dispatcher) { apiService.getPodcastsFromIds(ids) }

    override suspend fun getSinglePodcast(endpoint: String): ResultWrapper<Podcast> =
        safeApiCall(dispatcher) { apiService.getSinglePodcast(endpoint) }

    /**
     * The service returns a list, and first() keeps its head; an empty list makes first() throw
     * NoSuchElementException inside the safeApiCall block.
     */
    override suspend fun getPodcastFromId(id: String): ResultWrapper<Podcast> =
        safeApiCall(dispatcher) { apiService.getPodcastFromId(id).first() }

    override suspend fun getAdPrefs(): ResultWrapper<List<AdCategoryInterestResponse>> =
        safeApiCall(dispatcher) { apiService.getAdPrefs() }

    override suspend fun getHomeContent(endpoint: String): ResultWrapper<List<HomeContentModel>> =
        safeApiCall(dispatcher) { apiService.getHomeContent(endpoint) }

    /**
     * This is the only method that uses trackerApiService.
     */
    override suspend fun sendTrackerEvent(copyCode: String, userId: String, timestamp: String): ResultWrapper<Unit> =
        safeApiCall(dispatcher) { trackerApiService.sendTrackerEvent(copyCode, userId, timestamp) }

    override suspend fun searchSpeech(search: String): ResultWrapper<SpeechSearch> =
        safeApiCall(dispatcher) { apiService.searchSpeech(search) }

    override suspend fun searchPodcast(search: String): ResultWrapper<List<Podcast>> =
        safeApiCall(dispatcher) { apiService.searchPodcast(search) }

    override suspend fun autoSearch(search: String): ResultWrapper<List<String>> =
        safeApiCall(dispatcher) { apiService.autoSearch(search) }

    override suspend fun getPostalCode(code: String): ResultWrapper<List<PostalCode>> =
        safeApiCall(dispatcher) { apiService.getPostalCode(code) }

    /**
     * The raw Response is returned, so the caller gets the status and an unread body stream.
     */
    override suspend fun downloadEpisode(endpoint: String): ResultWrapper<Response<ResponseBody>> =
        safeApiCall(dispatcher) { apiService.downloadEpisode(endpoint) }

    /**
     * This and the two calls below keep the Retrofit Response, so callers must check the HTTP
     * status themselves; a non-2xx reply comes back as a Response instead of being thrown.
     */
    override suspend fun registerDeviceKey(): ResultWrapper<Response<DeviceKeyRegistrationResponse>> =
        safeApiCall(dispatcher) { apiService.registerDeviceKey() }

    override suspend fun qrPollForLoginToken(deviceAuth: DeviceAuth): ResultWrapper<Response<DeviceAuth>> =
        safeApiCall(dispatcher) { apiService.qrPollForLoginToken(deviceAuth) }

    override suspend fun registerTokenWithDeviceKey(deviceAuth: DeviceAuth): ResultWrapper<Response<DeviceAuth>> =
        safeApiCall(dispatcher) { apiService.registerTokenWithDeviceKey(deviceAuth) }
}
