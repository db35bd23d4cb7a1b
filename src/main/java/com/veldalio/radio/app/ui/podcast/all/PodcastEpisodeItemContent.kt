/*
 * Renders one podcast's about section inside a lazy list. It decides whether the podcast is
 * followed and wires the follow button to the view model through FavoriteToggleAction.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.veldalio.radio.app.ui.podcast.PodcastAboutItem

@Composable
fun LazyItemScope.PodcastEpisodeItemContent(
    title: String?,
    author: String?,
    description: String?,
    image: String?,
    id: Int?,
    podcastFollowed: List<String>?,
    viewModel: AllPodcastViewModel,
) {
    // The podcast counts as followed only when both id and the list are known and the list holds
    // the id as a string, so id 42 matches "42".
    val isLiked = if (id != null && podcastFollowed != null) {
        podcastFollowed.contains(id.toString())
    } else {
        false
    }

    // Null texts become empty strings before they reach PodcastAboutItem.
    PodcastAboutItem(
        title = title ?: "",
        author = author ?: "",
        description = description ?: "",
        image = image ?: "",
        follow = isLiked,
        onFollowClick = FavoriteToggleAction(
            viewModel = viewModel,
            id = id,
        ),
    )
}
