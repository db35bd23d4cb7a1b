/*
 * Draws one audio row as a 100 dp high ConstraintLayout: a square 100 dp image, a bold title, a
 * subtitle, a play/pause button and a duration. Shared constraint helpers place each element
 * relative to the image and the title. The row and its button both call the same onClick.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.veldalio.radio.network.model.Item
import com.veldalio.radio.settings.utils.transformDurationToMinutes

/** A sound clip: image, title, subtitle, play button and duration; a tap calls onClick. */
@Composable
fun AudioBox(item: Item, color: Color, playing: Boolean, onClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(100.dp).clickable(onClick = onClick)) {
        val (imageRef, titleRef, subtitleRef, buttonRef, durationRef) = createRefs()
        // The query string is appended directly onto imageUrl.
        AsyncImage(
            model = item.imageUrl + "?h=200&ar=1x1",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef, AudioBoxParentConstraints).size(100.dp)
        )
        // The title may take two lines before it is cut with an ellipsis.
        Text(item.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(titleRef, AudioBoxImageConstraints(imageRef)))
        // A null subtitle is shown as empty text instead of being left out.
        Text(item.subtitle ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(subtitleRef, AudioBoxTitleConstraints(imageRef, titleRef)))
        // The button gets the row's own onClick, so a tap on it and a tap elsewhere on the row do
        // the same thing.
        PlayPauseButton(playing, color, Modifier.constrainAs(buttonRef, AudioBoxPlayButtonConstraints(imageRef)), onClick)
        // Only the first audio entry's duration is used. A null or empty audio list, or a null
        // duration, gives empty text; otherwise transformDurationToMinutes formats it.
        Text(item.audio?.firstOrNull()?.duration?.let { transformDurationToMinutes(it) } ?: "", fontSize = 12.sp,
            modifier = Modifier.constrainAs(durationRef, AudioBoxEndConstraints))
    }
}
