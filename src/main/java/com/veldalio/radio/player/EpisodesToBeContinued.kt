/*
 * Turns the progress map into episodes with fetchEpisodesFromIds and posts them to
 * _episodesToBeContinued.
 */
package com.veldalio.radio.player

import com.veldalio.radio.firebase.model.PodcastProgress

internal suspend fun PlayerService.episodesToBeContinued(listOfProgress: Map<String, PodcastProgress>) {
    val episodesProgress = listOfProgress.let { fetchEpisodesFromIds(it) }
    _episodesToBeContinued.postValue(episodesProgress)
}
