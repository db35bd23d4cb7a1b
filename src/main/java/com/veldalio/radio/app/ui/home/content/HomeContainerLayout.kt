package com.veldalio.radio.app.ui.home.content

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.veldalio.radio.network.model.Audio
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.network.model.Item
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import com.veldalio.radio.settings.utils.transformDurationToMinutes

/** Section kinds of [HomeContentModel.layout] type; any other type (content, contest, sponsor) is drawn as content boxes. */
const val HOME_LAYOUT_BULLETIN = "bulletin"
const val HOME_LAYOUT_AUDIO = "audio"
const val HOME_LAYOUT_SECTION_PLAYER = "sectionPlayer"

/**
 * One content section of the home page or the discover page, drawn by its layout type.
 * onClipClick(url, title) opens a sponsor link; onPodcastClick(podcastId, title) opens a podcast;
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
            when (item.layout.type) {
                HOME_LAYOUT_BULLETIN -> BulletinBox(entry, mainColor, isPlaying(entry.audio?.firstOrNull()),
                    BulletinBoxSoundClipAction { onNewsClipClick(entry, index) })
                HOME_LAYOUT_AUDIO -> AudioBox(entry, mainColor, isPlaying(entry.audio?.firstOrNull()),
                    AudioBoxClickAction { onSoundClipClick(entry, index) })
                HOME_LAYOUT_SECTION_PLAYER -> SectionPlayerBox(entry, mainColor, isPlaying,
                    { onPodcastClick(entry.id, entry.title) }) { audio ->
                    onEpisodeClick(audio, entry.id, entry.title, audio.title, entry.imageUrl, audio.duration, audio.date)
                }
                // Content, contests and sponsor items: a podcast opens, a clip plays.
                else -> ContentBox(entry) {
                    if (entry.type == "podcast") onPodcastClick(entry.id, entry.title)
                    else if (!entry.audio.isNullOrEmpty()) onSoundClipClick(entry, index)
                }
            }
            // Sponsors open their link in the web pop-up.
            SponsorBox(entry) { url -> onClipClick(url, item.title) }
            Divider(modifier = Modifier.padding(vertical = 5.dp))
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
private fun PlayPauseButton(playing: Boolean, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = if (playing) "Pause" else "Spill",
            tint = color
        )
    }
}

/** A news item: play button, title and publish date. */
@Composable
private fun BulletinBox(item: Item, color: Color, playing: Boolean, soundClipClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable(onClick = soundClipClick)) {
        PlayPauseButton(playing, color, onClick = soundClipClick)
        Column(modifier = Modifier.padding(start = 10.dp)) {
            Text(item.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            convertPublishedDateToRightFormat(item.publishDate)?.let { Text(it, fontSize = 12.sp) }
        }
    }
}

/** A sound clip: image, title, subtitle and play button. */
@Composable
private fun AudioBox(item: Item, color: Color, playing: Boolean, onClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(100.dp).clickable(onClick = onClick)) {
        val (imageRef, titleRef, subtitleRef, buttonRef) = createRefs()
        AsyncImage(
            model = item.imageUrl + "?h=200&ar=1x1",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef, AudioBoxParentConstraints).size(100.dp)
        )
        Text(item.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(titleRef, AudioBoxImageConstraints(imageRef)))
        Text(item.subtitle ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(subtitleRef, AudioBoxTitleConstraints(imageRef, titleRef)))
        PlayPauseButton(playing, color, Modifier.constrainAs(buttonRef, AudioBoxPlayButtonConstraints(imageRef)), onClick)
    }
}

/** A podcast with its latest episodes: the header opens the podcast, a row plays its episode. */
@Composable
private fun SectionPlayerBox(
    item: Item,
    color: Color,
    isPlaying: (Audio?) -> Boolean,
    podcastClick: () -> Unit,
    audioOnClick: (Audio) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable(onClick = podcastClick)) {
        AsyncImage(model = item.imageUrl + "?h=200&ar=1x1", contentDescription = null, modifier = Modifier.size(80.dp))
        Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 10.dp))
    }
    item.audio.orEmpty().forEach { audio ->
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            PlayPauseButton(isPlaying(audio), color) { audioOnClick(audio) }
            Text(audio.title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).padding(start = 10.dp))
            audio.duration?.let { Text(transformDurationToMinutes(it), fontSize = 12.sp) }
        }
    }
}

/** Content, contest or sponsor item: image, title and subtitle. */
@Composable
private fun ContentBox(item: Item, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(
            model = item.imageUrl + "?h=400",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        )
        Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 5.dp))
        item.subtitle?.let { Text(it, maxLines = 2, overflow = TextOverflow.Ellipsis) }
    }
}

/** The sponsors of an item; a tap opens the sponsor's link. */
@Composable
private fun SponsorBox(item: Item, onClick: (String) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        item.sponsors.orEmpty().forEach { sponsor ->
            AsyncImage(
                model = sponsor.url,
                contentDescription = null,
                modifier = Modifier.height(40.dp).padding(end = 10.dp).clickable { onClick(sponsor.url ?: "") }
            )
        }
    }
}
