/*
 * Draws one channel's now-playing card as a clickable Card. Inside, a column holds an image area
 * with the cropped background image, the channel logo at the top-left and a round play/pause badge
 * in the centre. Under the image area come one-line title and subtitle rows. The badge colour
 * comes from a colour string, and its icon depends on whether this card's id is the active channel
 * and the player is playing.
 */
package com.veldalio.radio.app.ui.home.carousel

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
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
import coil.compose.AsyncImage

/**
 * The now-playing card of a channel page: what plays now, the channel logo and a play button.
 * The button shows pause while this channel ([id]) is the active one ([activeId]) and playing.
 */
@Composable
fun HomeCarouselItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    logo: String,
    imageUrl: String,
    color: String,
    action: () -> Unit,
    id: Int,
    activeId: Int,
    playState: Int
) {
    // Both conditions must hold: with id 3, activeId 3 and a paused state the play arrow shows,
    // and with id 3, activeId 5 and a playing state it shows too.
    val playing = id == activeId && playState == PlaybackStateCompat.STATE_PLAYING
    // The whole card takes the tap; the centre badge has no click handler of its own, so taps on
    // it also reach action.
    Card(modifier = modifier.clickable { action() }, shape = RoundedCornerShape(8.dp), elevation = 4.dp) {
        Column {
            // weight(1f) gives the image area whatever height the two text rows leave, so the
            // image grows or shrinks with the card height set through modifier.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // Drawn after the background image, so the 40 dp logo sits on top of it, 8 dp in
                // from the top-left corner.
                AsyncImage(
                    model = logo,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart).padding(8.dp).size(40.dp)
                )
                // parseColor throws IllegalArgumentException for a string it cannot parse, so
                // color must be a valid colour string such as "#RRGGBB".
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(56.dp)
                        .aspectRatio(1f)
                        .background(Color(android.graphics.Color.parseColor(color)), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The content description is chosen by the same playing test as the icon.
                    Icon(
                        if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        contentDescription = if (playing) "Pause" else "Spill",
                        tint = Color.White
                    )
                }
            }
            // The title is cut to one line with an ellipsis so the card's text area keeps a fixed
            // height.
            Text(
                title,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 4.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                subtitle,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
