package com.veldalio.radio.player

import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.model.EpisodePlayed

/**
 * Returns an empty list when the request does not succeed.
 */
internal suspend fun PlayerService.episodesWithProgress(mapWithPodcastProgress: Map<String, PodcastProgress>): List<EpisodePlayed> {
    val orderedList = mutableListOf<EpisodePlayed>()

    // Building list with all Ids in for fetching episodes from server
    var listIds = ""
    // Joins keys with commas and no trailing comma: "12","34" gives "12,34". An empty map gives
    // "".
    mapWithPodcastProgress.keys.forEachIndexed { index, data ->
        listIds =
            StringBuilder().append(listIds).append(if (mapWithPodcastProgress.size - 1 == index) data else "$data,")
                .toString()
    }

    // Requesting episodes from API based on IDs from Firebase
    val result = apiRepository.getEpisodesFromIds(listIds)
    if (result is ResultWrapper.Success) {
        // Progress from local db (Firebase)

        result.value.forEach { episode ->
            // every returned episode was requested by one of the map's keys, so its progress is present
            val episodeProgress =
                mapWithPodcastProgress[episode.id.toString()]!!
            orderedList.add(EpisodePlayed(episode, episodeProgress))
        }
    }
    // Episodes the server did not return are left out.
    return sortByTimeStamp(orderedList)
}
