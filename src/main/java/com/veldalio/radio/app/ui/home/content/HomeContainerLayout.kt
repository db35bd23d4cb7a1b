package com.veldalio.radio.app.ui.home.content

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldalio.radio.network.model.Audio
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.network.model.Item

/**
 * Section kinds of [HomeContentModel.layout] type; any other type is drawn as content boxes, full ones (modifier
 * [HOME_LAYOUT_FULL]) with their overlay image.
 */
const val HOME_LAYOUT_BULLETIN = "bulletin"
const val HOME_LAYOUT_AUDIO = "audio"
const val HOME_LAYOUT_SECTION_PLAYER = "sectionPlayer"
const val HOME_LAYOUT_SECTION = "section"
const val HOME_LAYOUT_CONTEST = "contest"
const val HOME_LAYOUT_FULL = "full"

/**
 * One content section of the home page or the discover page, drawn by its layout type.
 * onClipClick(url, title) opens a sponsor's link; onPodcastClick(podcastId, title) opens a podcast;
 * onSoundClipClick(item, index) and onNewsClipClick(item, index) play a clip or news item;
 * onEpisodeClick(audio, podcastId, podcastTitle, title, imageUrl, duration, date) plays an episode.
 */
@Composable
fun HomeContainerLayout(
    item: HomeContentModel,
    color: String,
    onClipClick: (Any?, Any?) -> Unit,
    onPodcastClick: (Any?, Any?) -> Unit,
    onSoundClipClick: (Any?, Any?) -> Unit,
    onEpisodeClick: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    onNewsClipClick: (Any?, Any?) -> Unit,
    playingUrl: String,
    playingState: Int
) {
    val mainColor = Color(android.graphics.Color.parseColor(color))
    // True when this audio is the stream that plays now.
    val isPlaying: (Audio?) -> Boolean = { audio ->
        val url = audio?.url
        !url.isNullOrEmpty() && playingUrl.contains(url) && playingState == PlaybackStateCompat.STATE_PLAYING
    }
    Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
        item.title?.let {
            Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 5.dp))
        }
        item.items.forEachIndexed { index, entry ->
            // Content: a podcast opens, a clip plays; sponsors open their link in the web pop-up.
            val open = {
                if (entry.type == "podcast") onPodcastClick(entry.id, entry.title)
                else if (!entry.audio.isNullOrEmpty()) onSoundClipClick(entry, index)
            }
            val openLink: (String) -> Unit = { url -> onClipClick(url, item.title) }
            when (item.layout.type) {
                HOME_LAYOUT_BULLETIN -> BulletinBox(entry, mainColor, isPlaying(entry.audio?.firstOrNull())) {
                    onNewsClipClick(entry, index)
                }
                HOME_LAYOUT_AUDIO -> AudioBox(entry, mainColor, isPlaying(entry.audio?.firstOrNull()),
                    AudioBoxClickAction { onSoundClipClick(entry, index) })
                HOME_LAYOUT_SECTION_PLAYER -> SectionPlayerBox(entry, mainColor, isPlaying, onPodcastClick) { audio ->
                    onEpisodeClick(audio, entry.id, entry.title, audio.title, entry.imageUrl, audio.duration, audio.date)
                }
                HOME_LAYOUT_SECTION -> SectionBox(entry) { id -> onPodcastClick(id, entry.title) }
                HOME_LAYOUT_CONTEST -> ContestBox(entry, openLink)
                else -> if (item.layout.modifiers?.contains(HOME_LAYOUT_FULL) == true) ContentBoxFull(entry, open)
                    else ContentBox(entry, open, openLink)
            }
        }
    }
}

/**
 * The discover page's name for [HomeContainerLayout]: links open in the web pop-up, podcasts by
 * id, and clips, news and episodes go to their select callbacks.
 */
@Composable
fun ContainerLayout(
    content: HomeContentModel,
    screenWidth: Int,
    color: String,
    createWebViewPopup: (String) -> Unit,
    navigateToPodcast: (String?, String?) -> Unit,
    selectFromCarousel: (Item, Int) -> Unit,
    selectNewss: (Item, Int) -> Unit,
    activeStream: String,
    playingState: Int,
    selectFromList: (Audio, String?, String?, String?, String?, Int?) -> Unit,
) {
    HomeContainerLayout(
        item = content,
        color = color,
        onClipClick = { url, _ -> createWebViewPopup(url as String) },
        onPodcastClick = { id, title -> navigateToPodcast(id as String?, title as String?) },
        onSoundClipClick = { item, index -> selectFromCarousel(item as Item, index as Int) },
        onEpisodeClick = { audio, podcastId, podcastTitle, title, imageUrl, duration, _ ->
            selectFromList(audio as Audio, podcastId as String?, podcastTitle as String?, title as String?,
                imageUrl as String?, duration as Int?)
        },
        onNewsClipClick = { item, index -> selectNewss(item as Item, index as Int) },
        playingUrl = activeStream,
        playingState = playingState
    )
}

@Composable
internal fun PlayPauseButton(playing: Boolean, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = if (playing) "Pause" else "Spill",
            tint = color
        )
    }
}
