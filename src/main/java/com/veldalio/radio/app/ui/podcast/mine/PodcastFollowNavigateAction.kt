/*
 * Opens the podcast episodes screen by building a podcastEpisodes route whose query arguments
 * carry the podcast's id, text fields, image and item count.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.net.Uri
import androidx.navigation.NavHostController
import com.veldalio.radio.network.model.Podcast
import org.jsoup.Jsoup

internal class PodcastFollowNavigateAction(
    private val navHostController: NavHostController
): (Podcast) -> Unit {

    override operator fun invoke(podcast: Podcast) {
        // Each text field is URI-encoded, with null turned into an empty string. The description
        // is first stripped of HTML by Jsoup, so "<p>Hi</p>" is passed as "Hi".
        navHostController.navigate(
            "podcastEpisodes?id=${podcast.id}" +
            "&title=${Uri.encode(podcast.title ?: "")}" +
            "&author=${Uri.encode(podcast.author ?: "")}" +
            "&description=${Uri.encode(Jsoup.parse(podcast.description ?: "").text())}" +
            "&endpoint=${Uri.encode(podcast.endpoint ?: "")}" +
            "&image=${Uri.encode(podcast.imageUrl ?: "")}" +
            "&numberOfItems=${podcast.numberOfItems}"
        )
    }
}
