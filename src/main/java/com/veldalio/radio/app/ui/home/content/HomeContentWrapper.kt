/*
 * Builds one page of the home pager as a LazyColumn: first the channel card, then, once a playback
 * state is known, one entry per content section. It observes the channels, channel data, last
 * played item and playback state, and finds the channel whose channelId equals id for its colour.
 * Clip, news and episode taps become play or pause commands on the music service's transport
 * controls. A scroll-to-top flag from MainAppViewModel scrolls the list back up and is cleared
 * afterwards.
 */
package com.veldalio.radio.app.ui.home.content

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.main.player.addFromItemToBundle
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.model.Audio
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.network.model.Item

/**
 * One page of the home pager: the now-playing card of channel [id], then its content sections.
 * Clips, news and episodes start playing, or pause when the tapped one is the one playing;
 * podcasts open in the podcast tab and links in the web pop-up.
 */
@Composable
fun HomeContentWrapper(
    content: List<HomeContentModel>,
    mainActivity: MainActivity,
    id: Int,
    homeContentViewModel: HomeContentViewModel,
    mainAppViewModel: MainAppViewModel,
    screenWidth: Int,
    userScrollEnabled: (Boolean) -> Unit
) {
    val channels by homeContentViewModel.channels.observeAsState()
    val carouselData by homeContentViewModel.channelData.observeAsState()
    // Kept as a State instead of being delegated, because it is passed on as a State and read
    // inside playOrPause.
    val active = homeContentViewModel.storageLastPlayedLiveData.observeAsState()
    val playbackState = homeContentViewModel.musicServiceConnection.playbackState.observeAsState()
    // Keeps only the state code of the observed playback state; remember keeps the same derived
    // state across recompositions.
    val playingState = remember { derivedStateOf { playbackState.value?.state } }
    // Null while channels has not loaded or when no channel has this id; the colour then falls
    // back to "#000000".
    val channel = channels?.firstOrNull { it.channelId == id }
    val channelColor = channel?.mainColor ?: "#000000"
    // May be null, so every call on it below is a safe call and does nothing without controls.
    val transportControls = homeContentViewModel.musicServiceConnection.transportControls

    // Plays mediaId unless its stream is the one playing now, which is paused instead.
    val playOrPause: (String, String?, android.os.Bundle?) -> Unit = { mediaId, url, bundle ->
        val playingThis = url != null && active.value?.stream?.contains(url) == true
        if (playingThis && playingState.value == PlaybackStateCompat.STATE_PLAYING) {
            // Pauses only when the url is in the active stream and the state is playing. For
            // example, active stream ".../a.mp3" with a tapped url of ".../a.mp3" while playing
            // pauses, but the same tap while paused goes to the else branch.
            transportControls?.pause()
        } else {
            // Any other case, including a paused current stream, starts playback by media id with
            // the optional bundle.
            transportControls?.playFromMediaId(mediaId, bundle)
        }
    }

    val listState = rememberLazyListState()
    val scrollTop = mainAppViewModel.scrollToTop.observeAsState()
    // Keyed on the flag's value, so the effect restarts whenever the flag changes.
    LaunchedEffect(scrollTop.value) {
        if (scrollTop.value == true) {
            // animateScrollToItem suspends until the scroll finishes, so the flag is reset only
            // afterwards.
            listState.animateScrollToItem(0, 0)
            // Resetting to false lets a later true change the key and scroll again.
            mainAppViewModel.setScrollTop(false)
        }
    }

    LazyColumn(state = listState) {
        // carouselData falls back to an empty map until channel data has loaded.
        val card = HomeContentItemContent(
            active,
            R.drawable.main_home_card_background,
            Modifier,
            id,
            channelColor,
            carouselData ?: emptyMap(),
            channel,
            playingState,
            homeContentViewModel
        )
        // The card is always the first list item and shows even before any playback state exists.
        item { card(this) }
        // The sections need a playback state (see HomeContentListItem).
        if (playingState.value != null) {
            // The callbacks arrive untyped, so each one casts its arguments to what it expects.
            // Clips use "clip-" plus the first audio id, news uses "clip-" plus the item's own id,
            // and episodes use "episode-" plus the audio id.
            val listItem = HomeContentListItem(
                content,
                active,
                playingState,
                channelColor,
                contentClick = { url, title -> mainActivity.openWebViewPopup(url as String?, title as String?) },
                podcastClick = { podcastId, title ->
                    mainActivity.navigateToPodcast(podcastId as String, title as String?)
                },
                soundClipClick = { item, _ ->
                    item as Item
                    playOrPause("clip-" + item.audio?.firstOrNull()?.id, item.audio?.firstOrNull()?.url,
                        addFromItemToBundle(item, "clip"))
                },
                episodeClick = { audio, _, _, _, _, _, _ ->
                    audio as Audio
                    playOrPause("episode-" + audio.id, audio.url, null)
                },
                newsClipClick = { item, _ ->
                    item as Item
                    playOrPause("clip-" + item.id, item.audio?.firstOrNull()?.url, addFromItemToBundle(item, "news"))
                }
            )
            // One entry per content section. Each gets its content type from ItemsContentTypeAt
            // over content, and listItem receives the item scope and the section index.
            items(
                content.size,
                contentType = ItemsContentTypeAt(ItemsDefaultContentType, content)
            ) { index -> listItem(this, index) }
        }
    }
}
