/*
 * Retrofit declarations of the backend's HTTP endpoints; Retrofit turns each suspending method
 * into a request and deserializes the body into the declared return type. Fixed paths begin with a
 * slash, so they resolve against the host of the base URL, while methods taking @Url let the
 * caller supply the whole address. The POST methods send JSON and return Response so status and
 * body can both be read.
 */
package com.veldalio.radio.network.api

import com.veldalio.radio.network.AppSettings
import com.veldalio.radio.network.RadioChannelItem
import com.veldalio.radio.network.SpeechSearch
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.DeviceAuth
import com.veldalio.radio.network.model.DeviceKeyRegistrationResponse
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.model.PodcastCategory
import com.veldalio.radio.network.model.PostalCode

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @GET("/metacontent/channels")
    suspend fun getChannels(): List<RadioChannelItem>

    @GET("/metacontent/podcastitems/{ids}")
    suspend fun getEpisodesFromIds(
        @Path(value = "ids") ids: String,
    ): List<Episode>

    @GET("/metacontent/latestepisodes/{ids}")
    suspend fun getLatestEpisodesOfPodcastIds(
        @Path(value = "ids") ids: String,
    ): List<Episode>

    /**
     * Sends os=android unless the caller passes another value.
     */
    @GET("/metacontent/settings/v2")
    suspend fun getApps(
        @Query("os") os: String = "android"
    ): AppSettings

    /**
     * Shares its path template with getPodcastFromId; both return a list, with the id string
     * filling the single path segment.
     */
    @GET("/metacontent/podcasts/{ids}")
    suspend fun getPodcastsFromIds(
        @Path(value = "ids") ids: String,
    ): List<Podcast>

    @GET("/metacontent/podcasts/{id}")
    suspend fun getPodcastFromId(
        @Path(value = "id") id: String,
    ): List<Podcast>

    @GET("/metacontent/podcasts/v2")
    suspend fun getPodcasts(): List<PodcastCategory>

    /**
     * The url may be absolute or relative; Retrofit resolves it against the base URL.
     */
    @GET
    suspend fun getPodcasts(
        @Url url: String
    ): List<Podcast>

    @GET
    suspend fun getSinglePodcast(
        @Url url: String
    ): Podcast

    @GET("/adPrefs")
    suspend fun getAdPrefs(): List<AdCategoryInterestResponse>

    @GET
    suspend fun getHomeContent(
        @Url url : String
    ): List<HomeContentModel>

    /**
     * encoded = false here and in the next two calls makes Retrofit percent-encode the raw search
     * text.
     */
    @GET("/speech/search")
    suspend fun searchSpeech(@Query("query", encoded = false) search: String): SpeechSearch

    @GET("/metacontent/podcast/search/{search}")
    suspend fun searchPodcast(@Path(value = "search", encoded = false) search: String): List<Podcast>

    @GET("/metacontent/podcast/search/auto/{search}")
    suspend fun autoSearch(@Path(value = "search", encoded = false) search: String): List<String>

    @GET("/postalcode/{code}")
    suspend fun getPostalCode(@Path(value = "code") code: String): List<PostalCode>

    @Streaming
    @GET
    suspend fun downloadEpisode(@Url url: String): Response<ResponseBody>

    /**
     * Sends no body; only the header marks it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("/device-auth/new-device")
    suspend fun registerDeviceKey(): Response<DeviceKeyRegistrationResponse>

    @Headers("Content-Type: application/json")
    @POST("/device-auth/get-token")
    suspend fun qrPollForLoginToken(@Body deviceAuth: DeviceAuth): Response<DeviceAuth>

    @Headers("Content-Type: application/json")
    @POST("/device-auth/set-token")
    suspend fun registerTokenWithDeviceKey(@Body deviceAuth: DeviceAuth): Response<DeviceAuth>
}
