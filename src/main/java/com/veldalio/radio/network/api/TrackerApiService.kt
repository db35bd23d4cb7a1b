package com.veldalio.radio.network.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ad tracker: one event per copy code, user and time.
 */
interface TrackerApiService {

    @GET("/track")
    suspend fun sendTrackerEvent(
        @Query("copyCode") copyCode: String,
        @Query("userId") userId: String,
        @Query("timestamp") timestamp: String
    )
}
