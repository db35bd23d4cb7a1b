/*
 * Renders the home list row at a given index by handing its HomeContentModel, the channel colour
 * and all click callbacks to HomeContainerLayout. It also passes the active media's stream, or an
 * empty string when nothing is active.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.player.source.PlayableMetadata

class HomeContentListItem(
    private val items: List<HomeContentModel>,
    private val active: State<PlayableMetadata?>,
    private val playingState: State<Int?>,
    private val channelColor: String,
    private val contentClick: (Any?, Any?) -> Unit,
    private val podcastClick: (Any?, Any?) -> Unit,
    private val soundClipClick: (Any?, Any?) -> Unit,
    private val episodeClick: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val newsClipClick: (Any?, Any?) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // playingState.value must be non-null when this runs, because it is force-unwrapped below.
        HomeContainerLayout(
            item = item,
            color = channelColor,
            onClipClick = contentClick,
            onPodcastClick = podcastClick,
            onSoundClipClick = soundClipClick,
            onEpisodeClick = episodeClick,
            onNewsClipClick = newsClipClick,
            playingUrl = active.value?.stream ?: "",
            playingState = playingState.value!!
        )
    }
}
