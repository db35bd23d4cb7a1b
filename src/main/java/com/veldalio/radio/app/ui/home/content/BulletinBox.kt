/*
 * Lays out one news item in a ConstraintLayout. A 16:9 image is on top, and below it a play box, a
 * 1 dp vertical divider, and the title with the publish date to their right. A bottom barrier
 * across the play box and the date lets the duration text and the horizontal divider sit below
 * whichever of the two ends lower. Row taps and play-box taps both go through
 * BulletinBoxSoundClipAction built from soundClipClick.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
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
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import com.veldalio.radio.settings.utils.transformDurationToMinutes

/**
 * A news item: its image; under it the play box, a line beside it, title and publish date, then the duration under
 * the play box and a line under the texts. A tap calls soundClipClick.
 */
@Composable
fun BulletinBox(item: Item, color: Color, playing: Boolean, soundClipClick: () -> Unit) {
    // The click action is built twice from the same soundClipClick: once here for the whole item
    // and once below for the play box.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().clickable(onClick = BulletinBoxSoundClipAction(soundClipClick))) {
        // Eight references are split over two declarations; both calls add their refs to the same
        // layout scope.
        val (imageRef, playButtonBoxRef, playButtonDividerRef, titleRef, dateRef) = createRefs()
        val (durationRef, dividerRef, spaceRef) = createRefs()
        // The query is appended directly to imageUrl, and the image keeps a 16:9 ratio across the
        // full width.
        AsyncImage(
            model = item.imageUrl + "?h=400",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef, BulletinBoxParentConstraints).fillMaxWidth().aspectRatio(16f / 9f)
        )
        BulletinPlayBox(playing, color, Modifier.constrainAs(playButtonBoxRef, BulletinBoxImageConstraints(imageRef)),
            BulletinBoxSoundClipAction(soundClipClick))
        // Only the width is set here. The divider's extent is left to the constraint helper, which
        // receives the image, play box and date refs.
        Divider(modifier = Modifier.width(1.dp)
            .constrainAs(playButtonDividerRef, BulletinBoxImageConstraints(imageRef, playButtonBoxRef, dateRef)))
        Text(item.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.constrainAs(titleRef, BulletinBoxDividerConstraints(imageRef, playButtonDividerRef)))
        // When convertPublishedDateToRightFormat returns null, the date shows as empty text.
        Text(convertPublishedDateToRightFormat(item.publishDate) ?: "", fontSize = 12.sp,
            modifier = Modifier.constrainAs(dateRef, BulletinBoxTitleDividerConstraints(titleRef, playButtonDividerRef)))
        // The barrier lies at the lower bottom edge of the play box and the date, so whatever is
        // placed against it clears both however far a two-line title pushes the date down.
        val barrier = createBottomBarrier(playButtonBoxRef, dateRef)
        // Only the first audio entry's duration is shown; missing audio or a missing duration
        // gives empty text.
        Text(item.audio?.firstOrNull()?.duration?.let { transformDurationToMinutes(it) } ?: "", fontSize = 12.sp,
            modifier = Modifier.constrainAs(durationRef, BulletinBoxPlayButtonBoxConstraints(barrier, playButtonBoxRef)))
        Divider(modifier = Modifier
            .constrainAs(dividerRef, BulletinBoxBarrierDividerConstraints(barrier, playButtonDividerRef)))
        // The Spacer has no size modifier and is positioned only from the date ref.
        Spacer(modifier = Modifier.constrainAs(spaceRef, BulletinBoxDateConstraints(dateRef)))
    }
}

/** The play box of a news item: its play or pause button; a tap calls onClick. */
@Composable
fun BulletinPlayBox(playing: Boolean, color: Color, modifier: Modifier, onClick: () -> Unit) {
    // Only forwards to PlayPauseButton; the box adds no layout of its own.
    PlayPauseButton(playing, color, modifier, onClick)
}
