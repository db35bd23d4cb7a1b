/*
 * Declares each backend operation the app uses as a suspending function returning ResultWrapper.
 * Names and parameters match the ApiService methods of the same name, apart from getSettings and
 * sendTrackerEvent, which have no namesake there.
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

import okhttp3.ResponseBody

import retrofit2.Response

interface ApiRepository {
    suspend fun getEpisodesFromIds(ids: String): ResultWrapper<List<Episode>>
    suspend fun getLatestEpisodesOfPodcastIds(ids: String): ResultWrapper<List<Episode>>
    suspend fun getSettings(): ResultWrapper<AppSettings>
    suspend fun getPodcasts(): ResultWrapper<List<PodcastCategory>>
    /**
     * Overload taking a caller-chosen endpoint; it yields plain podcasts rather than categories.
     */
    suspend fun getPodcasts(endpoint: String): ResultWrapper<List<Podcast>>
    suspend fun getPodcastsFromIds(ids: String): ResultWrapper<List<Podcast>>
    suspend fun getSinglePodcast(endpoint: String): ResultWrapper<Podcast>
    suspend fun getPodcastFromId(id: String): ResultWrapper<Podcast>
    suspend fun getAdPrefs(): ResultWrapper<List<AdCategoryInterestResponse>>
    suspend fun getHomeContent(endpoint: String): ResultWrapper<List<HomeContentModel>>
    /**
     * The timestamp arrives as a String, so its format is the caller's choice.
     */
    suspend fun sendTrackerEvent(copyCode: String, userId: String, timestamp: String): ResultWrapper<Unit>
    suspend fun searchSpeech(search: String): ResultWrapper<SpeechSearch>
    suspend fun searchPodcast(search: String): ResultWrapper<List<Podcast>>
    suspend fun autoSearch(search: String): ResultWrapper<List<String>>
    suspend fun getPostalCode(code: String): ResultWrapper<List<PostalCode>>
    /**
     * Keeps Retrofit's Response inside the wrapper so the caller can check the HTTP status and
     * read the body itself.
     */
    suspend fun downloadEpisode(endpoint: String): ResultWrapper<Response<ResponseBody>>
    /**
     * Device-auth calls likewise keep the Response, exposing the status code alongside the parsed
     * DeviceKeyRegistrationResponse or DeviceAuth.
     */
    suspend fun registerDeviceKey(): ResultWrapper<Response<DeviceKeyRegistrationResponse>>
    suspend fun qrPollForLoginToken(deviceAuth: DeviceAuth): ResultWrapper<Response<DeviceAuth>>
    suspend fun registerTokenWithDeviceKey(deviceAuth: DeviceAuth): ResultWrapper<Response<DeviceAuth>>
}
