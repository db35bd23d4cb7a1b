package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldalio.radio.network.model.Podcast

// Podcast list composables that lay podcasts out in a horizontal row or a vertical grid.
@Composable
fun PodcastList(modifier: Modifier = Modifier, orientation: Orientation = Orientation.Horizontal, podcasts: List<Podcast>, padding: PaddingValues = PaddingValues(), lazyList: LazyGridState? = null, onClick: (Podcast) -> Unit) {
    when (orientation) {
        Orientation.Horizontal -> {
            // Keyed on onClick, so the wrapper lambda keeps the same identity until onClick itself
            // changes.
            HorizontalPodcastList(modifier, podcasts, remember(onClick) { { podcast: Podcast -> onClick(podcast) } })
        }
        Orientation.Vertical -> {
            VerticalPodcastList(modifier, podcasts, lazyList, padding, remember(onClick) { { podcast: Podcast -> onClick(podcast) } })
        }
    }
}

@Composable
private fun HorizontalPodcastList(modifier: Modifier = Modifier, podcasts: List<Podcast>, onClick: (Podcast) -> Unit) {
    LazyRow(
        modifier = modifier,
    ) {
        // A 16dp leading spacer insets the first podcast from the start edge and scrolls away with
        // the row.
        item {
            Spacer(modifier = Modifier.size(16.dp))
        }
        items(podcasts.size) { index -> with(HorizontalPodcastListItem(podcasts, onClick)) { Item(index) } }
    }
}

@Composable
private fun VerticalPodcastList(modifier: Modifier = Modifier, podcasts: List<Podcast>, lazyList: LazyGridState? = null, padding: PaddingValues, onClick: (Podcast) -> Unit) {
    // A caller-supplied grid state lets the caller read or drive the scroll position; otherwise a
    // local state is remembered so scrolling survives recomposition.
    val s = lazyList ?: rememberLazyGridState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = s,
    ) {
        // An empty list still yields one 16dp spacer item rather than an empty grid.
        if (podcasts.isNotEmpty()) {
            items(podcasts) { podcast -> VerticalPodcastItem(podcast, padding, onClick) }
        } else {
            // Placeholder shown when there are no podcasts
            item { Spacer(modifier = Modifier.size(16.dp)) }
        }
    }
}
