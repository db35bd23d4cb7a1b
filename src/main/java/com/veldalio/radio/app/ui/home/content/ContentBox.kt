/*
 * Two layouts for a generic content item. ContentBox stacks a 16:9 image over a text column with a
 * bold title, a subtitle of up to two lines and a row of sponsor boxes, then a divider.
 * ContentBoxFull stacks the image with its overlay on top, over a centred title and subtitle. In
 * both, the whole item is clickable with onClick, while each sponsor box gets its own click built
 * by ContentBoxSponsorClick.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.veldalio.radio.network.model.Item

/**
 * A content item: image, title, subtitle (a tap calls onClick) and a box per sponsor (a tap hands sponsorClick the
 * sponsor's link), and a line at the bottom.
 */
@Composable
fun ContentBox(item: Item, onClick: () -> Unit, sponsorClick: (String) -> Unit) {
    // This click area covers the image and texts; sponsor boxes in the row carry their own click.
    ConstraintLayout(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        val (imageRef, textRef, dividerRef) = createRefs()
        // The query is appended directly to imageUrl, and the image fills the width at 16:9.
        AsyncImage(
            model = item.imageUrl + "?h=400",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef, ContentBoxParentConstraints).fillMaxWidth().aspectRatio(16f / 9f)
        )
        Column(modifier = Modifier.constrainAs(textRef, ContentBoxImageConstraints(imageRef)).fillMaxWidth()) {
            // The title has no line limit here, so a long title wraps in full.
            Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // A null subtitle is left out entirely, so the sponsor row moves up under the title.
            item.subtitle?.let { Text(it, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            // One SponsorBox per sponsor, in list order; a null sponsor list leaves the Row empty.
            Row { item.sponsors?.forEach { SponsorBox(ContentBoxSponsorClick(sponsorClick, it)) } }
        }
        // The divider's constraint helper takes no ref.
        Divider(modifier = Modifier.constrainAs(dividerRef, ContentBoxBottomConstraints))
    }
}

/** A content item drawn full: its image with the overlay image over it, then title and subtitle; a tap calls onClick. */
@Composable
fun ContentBoxFull(item: Item, onClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        val (imageRef, textRef) = createRefs()
        // The Box holds the image and the overlay; its size comes from ContentBoxFullConstraints
        // and the overlay content, not from the image.
        Box(modifier = Modifier.constrainAs(imageRef, ContentBoxFullConstraints)) {
            // matchParentSize makes the image take the Box's size without adding to how the Box is
            // measured.
            AsyncImage(model = item.imageUrl + "?h=400", contentDescription = null, contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize())
            // ContentBoxOverlayImageBox's result is called at once with no arguments. As the later
            // child in the Box, its content is drawn over the image.
            ContentBoxOverlayImageBox(item.overlayImage)()
        }
        Column(modifier = Modifier.constrainAs(textRef, ContentBoxFullImageConstraints(imageRef)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // A null subtitle is left out rather than drawn empty.
            item.subtitle?.let { Text(it, textAlign = TextAlign.Center) }
        }
    }
}
