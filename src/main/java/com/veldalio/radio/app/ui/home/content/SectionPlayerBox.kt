/*
 * Renders a podcast card for the home content: a 16:9 cover image, a row with the podcast title
 * and an arrow, then one row per episode in item.audio. Each clickable area gets a handler object
 * built from the caller's callbacks. The image and the title row share the same podcast handler,
 * and each episode row gets one bound to its own Audio. isPlaying is asked once per episode row on
 * each composition, so the play state shown changes only when the card recomposes.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.veldalio.radio.network.model.Audio
import com.veldalio.radio.network.model.Item
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import com.veldalio.radio.settings.utils.transformDurationToMinutes

/**
 * A podcast with its latest episodes: its image and the row with its title open it (podcastClick(id, title)), an
 * episode's row plays it (audioOnClick).
 */
@Composable
fun SectionPlayerBox(
    item: Item,
    color: Color,
    isPlaying: (Audio?) -> Boolean,
    podcastClick: (String, String) -> Unit,
    audioOnClick: (Audio) -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (imageRef, itemsRef) = createRefs()
        // Because aspectRatio follows the constraints, the image stays at 16:9 of its width, and
        // Crop fills that box. Covers of any shape therefore get the same height. The query ?h=400
        // is appended to every image URL.
        AsyncImage(
            model = item.imageUrl + "?h=400",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef, SectionPlayerBoxConstraints()).aspectRatio(16f / 9f)
                .clickable(onClick = SectionPlayerBoxPodcastClick(podcastClick, item))
        )
        Column(modifier = Modifier.constrainAs(itemsRef, SectionPlayerBoxImageConstraints(imageRef))) {
            SectionPlayerMoreItem(item.title, SectionPlayerBoxPodcastClick(podcastClick, item))
            // A null audio list leaves only the title row. Otherwise episodes appear in list
            // order.
            item.audio?.forEach { audio ->
                SectionPlayerItem(audio, color, isPlaying(audio), SectionPlayerBoxAudioClick(audioOnClick, audio))
            }
        }
    }
}

/** An episode's row: play button, title, publish date and duration; a tap calls onClick. */
@Composable
fun SectionPlayerItem(audio: Audio, color: Color, playing: Boolean, onClick: () -> Unit) {
    // Both the whole row and the PlayPauseButton lead to onClick, so a tap on either calls it.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().clickable(onClick = SectionPlayerItemClick(onClick))) {
        val (buttonRef, titleRef, dateRef, durationRef) = createRefs()
        PlayPauseButton(playing, color, Modifier.constrainAs(buttonRef, SectionPlayerItemConstraints()), onClick)
        // A missing title, date or duration each falls back to an empty string, so the row keeps
        // its layout. The duration is converted only when it is present.
        Text(audio.title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(titleRef, SectionPlayerItemButtonConstraints(buttonRef, dateRef)))
        Text(convertPublishedDateToRightFormat(audio.date) ?: "", fontSize = 12.sp,
            modifier = Modifier
                .constrainAs(dateRef, SectionPlayerItemDurationConstraints(titleRef, buttonRef, durationRef)))
        Text(audio.duration?.let { transformDurationToMinutes(it) } ?: "", fontSize = 12.sp,
            modifier = Modifier.constrainAs(durationRef, SectionPlayerItemConstraints(titleRef, buttonRef)))
    }
}

/** The row that leads to the whole podcast: its title and an arrow; a tap calls onClick. */
@Composable
fun SectionPlayerMoreItem(title: String, onClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().clickable(onClick = SectionPlayerItemClick(onClick))) {
        val (titleRef, arrowRef) = createRefs()
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(titleRef, SectionPlayerItemConstraints()))
        Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null,
            modifier = Modifier.constrainAs(arrowRef, SectionPlayerMoreItemConstraints))
    }
}
