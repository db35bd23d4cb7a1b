/*
 * Renders the podcast at a given index of items as a PodcastItem in a lazy list.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.veldalio.radio.network.model.Podcast

internal class HorizontalPodcastListItem(
    private val items: List<Podcast>,
    private val onClick: (podcast: Podcast) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val podcast = items[index]
        PodcastItem(
            modifier = Modifier
                .width((LocalConfiguration.current.screenWidthDp * .45f).dp)
                .padding(start = 5.dp, end = 5.dp),
            image = podcast.imageUrl ?: "",
            title = podcast.title ?: "",
            onClick = HorizontalPodcastClickAction(onClick, podcast)
        )

    }
}
