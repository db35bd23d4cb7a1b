/*
 * Room entity holding one downloaded episode: its metadata, the local file path and the download
 * time, keyed by the episode id.
 */
package com.veldalio.radio.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserts replace on conflict, so each id has at most one row and a new download overwrites the
 * old one.
 */
@Entity
data class DownloadedEpisode constructor(
    @PrimaryKey
    val id: Int,
    val downloadedTimestamp: String,
    val description: String,
    val durationFormatted: String,
    val duration: Int,
    val fileSize: Int?,
    val podcastId: Int,
    val publishedDate: String,
    val publishedDateFormatted: String,
    val timeStamp: String,
    val title: String,
    val type: String,
    val url: String,
    val imageUrl: String,
    val downloadedFilePath: String,
    val inHouse:Boolean,
    val inHouseId:Int?,
    val enrichedMetadata: Boolean
)
