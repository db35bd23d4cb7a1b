/*
 * Navigates from a tapped podcast to its episodes screen, packing the podcast's fields into the
 * route as query parameters.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.net.Uri

import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.Podcast

import org.jsoup.Jsoup

class PodcastCategoryClickAction(
    private val navHostController: NavHostController,
) : (Podcast) -> Unit {
    override fun invoke(podcast: Podcast) {
        // Null text fields become empty strings and are URI-encoded. Jsoup strips HTML from the
        // description so only its text goes into the route. id and numberOfItems are inserted
        // without encoding.
        this.navHostController.navigate(
            route = "podcastEpisodes?id=${podcast.id}&title=${Uri.encode(podcast.title ?: "")}&author=${Uri.encode(podcast.author ?: "")}&description=${Uri.encode(Jsoup.parse(podcast.description).text())}&endpoint=${Uri.encode(podcast.endpoint ?: "")}&image=${Uri.encode(podcast.imageUrl ?: "")}&numberOfItems=${podcast.numberOfItems}",
        )
    }
}
