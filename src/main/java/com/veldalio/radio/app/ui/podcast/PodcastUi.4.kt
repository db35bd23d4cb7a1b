package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

// Draws one podcast item: a clickable column with a square cover image and a title.
@Composable
fun PodcastItem(
    modifier: Modifier = Modifier,
    image: String,
    title: String,
    padding: PaddingValues = PaddingValues(5.dp),
    onClick: () -> Unit
) {
    // Padding sits before clickable, so the padding ring is outside the touch area.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(padding)
            .clickable(
                enabled = true,
                onClick = {
                    onClick()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val url = image
        // Full width plus a 1:1 ratio makes the cover square at any column width.
        val imageModifier = Modifier.Companion
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .aspectRatio(1f)
        val context = LocalContext.current
        // The size query is appended with "?", so image must not already carry a query string. It
        // asks for a 200-pixel-high, 1:1 image to match the square slot.
        val imageRequest = ImageRequest.Builder(context)
            .data("$url?h=200&ar=1x1")
            .crossfade(true)
        // The empty loading slot leaves the square blank until the image arrives.
        SubcomposeAsyncImage(
            model = imageRequest.build(),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.FillWidth,
            loading = {
            }
        )
        // With softWrap off, only explicit line breaks start a second line, so a long title is cut
        // with an ellipsis on its first line.
        Text(text = title,
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
    }
}
