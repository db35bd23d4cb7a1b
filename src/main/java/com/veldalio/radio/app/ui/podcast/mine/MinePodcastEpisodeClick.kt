/*
 * Click handler that opens the podcastEpisode route with the episode's fields as query parameters,
 * URI-encoding the text values so characters like & or spaces cannot break the query.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.net.Uri
import androidx.navigation.NavHostController
import com.veldalio.radio.network.model.Episode
import org.jsoup.Jsoup

internal class MinePodcastEpisodeClick(
    private val navHostController: NavHostController,
    private val episode: Episode,
) : () -> Unit {

    override fun invoke() {
        // Null fields become empty strings, description HTML is reduced to plain text, and
        // duration is multiplied by 1000 (90 gives 90000, null gives 0).
        navHostController.navigate(
            route =
            "podcastEpisode?id=${episode.id}&title=${
                Uri.encode(
                    episode.title
                )
            }&podcastTitle=${Uri.encode(" ")}&description=${
                Uri.encode(
                    Jsoup.parse(episode.description ?: "").text()
                )
            }&date=${
                Uri.encode(episode.publishedDate)
            }&duration=${(episode.duration ?: 0) * 1000}&image=${
                Uri.encode(episode.imageUrl ?: "")
            }&url=${
                Uri.encode(episode.url ?: "")
            }")
    }
}
