/*
 * Turns an episode into a click action that navigates to the episode detail route, with the
 * episode fields passed as query parameters.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.net.Uri
import androidx.navigation.NavHostController
import com.veldalio.radio.network.model.Episode
import org.jsoup.Jsoup

internal fun Episode.podcastEpisodeNavigation(
    navHostController: NavHostController
): () -> Unit {
    return PodcastEpisodeNavigation(
        navHostController = navHostController,
        episode = this,
    )
}

private class PodcastEpisodeNavigation(
    private val navHostController: NavHostController,
    private val episode: Episode,
) : () -> Unit {
    override fun invoke() {
        // The id goes in unencoded. The description has its HTML stripped by Jsoup to plain text
        // before encoding, and a null description or image becomes an empty string. podcastTitle
        // is always an encoded single space. Duration is multiplied by 1000, so 90 becomes 90000,
        // and a null duration becomes 0.
        navHostController.navigate(
            "podcastEpisode?id=" +
                    "${episode.id}" +
                    "&title=${Uri.encode(episode.title)}" +
                    "&podcastTitle=${Uri.encode(" ")}" +
                    "&description=${Uri.encode(Jsoup.parse(episode.description ?: "").text())}" +
                    "&date=${Uri.encode(episode.publishedDate)}" +
                    "&duration=${(episode.duration ?: 0) * 1000}" +
                    "&image=${Uri.encode(episode.imageUrl ?: "")}" +
                    "&url=${Uri.encode(episode.url)}"
        )
    }
}
