/*
 * Maps stored download rows to the network Episode model, so callers can use downloaded items like
 * fetched ones; the JVM name sets the class that Java callers see.
 */
@file:JvmName("DownloadedEpisodeKt")

package com.veldalio.radio.database

import com.veldalio.radio.network.model.Episode

fun List<DownloadedEpisode>.asDomainModel()=
    this.map{
        // The downloadedTimestamp and downloadedFilePath fields are dropped, and enrichedMetadata
        // is renamed to enrichedAdMetadata.
        Episode(
            id = it.id,
            description = it.description,
            durationFormatted = it.durationFormatted,
            duration = it.duration,
            fileSize = it.fileSize,
            podcastId = it.podcastId,
            publishedDate = it.publishedDate,
            publishedDateFormatted = it.publishedDateFormatted,
            timeStamp = it.timeStamp,
            title = it.title,
            type = it.type,
            url = it.url,
            imageUrl = it.imageUrl,
            inHouse = it.inHouse,
            inHouseId = it.inHouseId,
            enrichedAdMetadata=it.enrichedMetadata
        )
    }
