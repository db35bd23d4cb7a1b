/*
 * Navigates to the podcastEpisodes route for one fixed podcast, building the same query as
 * PodcastClick but without clearing focus.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.net.Uri

import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.Podcast

import org.jsoup.Jsoup

class PodcastEpisodesNavigation(
    private val navHostController: NavHostController,
    private val podcast: Podcast
) : () -> Unit {
    override fun invoke() {
        // Jsoup parse and text strip HTML markup from the description, and null fields become
        // empty strings. Every value except id and numberOfItems is URI-encoded.
        navHostController.navigate(
            "podcastEpisodes?id=${podcast.id}&title=${
                Uri.encode(podcast.title ?: "")
            }&author=${
                Uri.encode(podcast.author ?: "")
            }&description=${
                Uri.encode(Jsoup.parse(podcast.description ?: "").text())
            }&endpoint=${
                Uri.encode(podcast.endpoint ?: "")
            }&image=${
                Uri.encode(podcast.imageUrl ?: "")
            }&numberOfItems=${
                podcast.numberOfItems
            }"
        )
    }
}
