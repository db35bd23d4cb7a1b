package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.veldalio.radio.network.model.Podcast

/**
 * One cell of the vertical podcast grid: the podcast's cover and title.
 */
@Composable
fun VerticalPodcastItem(podcast: Podcast, padding: PaddingValues, onClick: (Podcast) -> Unit) {
    PodcastItem(
        image = podcast.imageUrl ?: "",
        title = podcast.title ?: "",
        padding = padding,
        onClick = HorizontalPodcastClickAction(onClick, podcast)
    )
}
