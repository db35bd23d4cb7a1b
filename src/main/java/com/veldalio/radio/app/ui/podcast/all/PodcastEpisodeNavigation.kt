/*
 * Navigates to a single episode's screen, building the route from the episode's fields plus the
 * parent podcast's title and image.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.net.Uri

import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.Episode

import org.jsoup.Jsoup

class PodcastEpisodeNavigation(
    private val navHostController: NavHostController,
    private val episode: Episode,
    private val title: String?,
    private val image: String?,
) : () -> Unit {
    override fun invoke() {
        val description = this.episode.description
        // The episode's own image comes first, then the podcast image, then an empty string.
        val image = this.episode.imageUrl ?: this.image ?: ""

        // Duration is multiplied by 1000, so 90 becomes 90000, and a missing duration becomes 0.
        // The description is reduced to plain text before encoding.
        this.navHostController.navigate(
            route = "podcastEpisode?id=${this.episode.id}&title=${Uri.encode(this.episode.title)}&podcastTitle=${Uri.encode(this.title)}&description=${Uri.encode(Jsoup.parse(description ?: "").text())}&date=${Uri.encode(this.episode.publishedDate)}&duration=${this.episode.duration?.times(other = 1000) ?: 0}&image=${Uri.encode(image)}&url=${Uri.encode(this.episode.url)}",
        )
    }
}
