/*
 * Maps a JSON episode object onto Kotlin fields through Gson, each field tied to its
 * SerializedName key.
 */
package com.veldalio.radio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null. Gson can build this class without its
 * constructor, which skips the false defaults. The last four fields are var and can be changed
 * after parsing.
 */
data class Episode(
    @SerializedName("description") val description: String?,
    @SerializedName("durationFormatted") val durationFormatted: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("fileSize") val fileSize: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("podcastId") val podcastId: Int?,
    @SerializedName("publishedDate") val publishedDate: String?,
    @SerializedName("publishedDateFormatted") val publishedDateFormatted: String?,
    @SerializedName("timeStamp") val timeStamp: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("inHouse") var inHouse: Boolean? = false,
    @SerializedName("inHouseId") var inHouseId: Int?,
    @SerializedName("enrichedAdMetadata") var enrichedAdMetadata: Boolean? = false
)
