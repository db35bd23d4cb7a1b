/*
 * Click handler that opens the podcastEpisodes route for the tapped podcast and then clears focus.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.net.Uri

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.Podcast

import org.jsoup.Jsoup

class PodcastClick(
    private val navHostController: NavHostController,
    private val focusManager: FocusManager
) : (Podcast) -> Unit {
    override fun invoke(it: Podcast) {
        // Null text fields become empty strings, and Jsoup reduces the description to plain text
        // before encoding. The id and numberOfItems are inserted without encoding.
        navHostController.navigate(
            "podcastEpisodes?id=${it.id}&title=${Uri.encode(it.title ?: "")}&author=${Uri.encode(it.author ?: "")}&description=${
                Uri.encode(
                    Jsoup.parse(
                        it.description ?: ""
                    ).text()
                )
            }&endpoint=${Uri.encode(it.endpoint ?: "")}&image=${Uri.encode(it.imageUrl ?: "")}&numberOfItems=${it.numberOfItems}"
        )
        focusManager.clearFocus()
    }
}
