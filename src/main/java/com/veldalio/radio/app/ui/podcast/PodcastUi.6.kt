package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * About card of a podcast: the cover image with a header block (title, author,
 * follow button) next to it, and the description below.
 */
@Composable
fun PodcastAboutItem(
    title: String,
    author: String,
    description: String,
    image: String,
    follow: Boolean,
    spaceBetweenComponents: Dp = 10.dp,
    padding: PaddingValues = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp),
    onFollowClick: (Boolean) -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val (imageRef, contentRef) = createRefs()
            val context = LocalContext.current
            // Loads the cover at 40% of the row width, scaled to fill that width, with a round
            // spinner while it loads. The query string is appended to the raw image URL as is, and
            // crossfade blends the image in over the spinner.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context = context)
                    .data("$image?h=320&ar=1x1")
                    .crossfade(true)
                    .build(),
                loading = {
                    CircularProgressIndicator(strokeCap = StrokeCap.Round)
                },
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(imageRef){
                        PodcastAboutItemConstraints(this)
                    }
            )

            // Header block placed next to the image
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        // The header's top is aligned with the image's top and its start with the
                        // image's end, so it always sits to the right of the cover.
                        top.linkTo(imageRef.top)
                        start.linkTo(imageRef.end)
                    }
            ) {
                val (text, authorRef, topRef) = createRefs()

                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .constrainAs(text) {
                            top.linkTo(parent.top)
                            // The header starts flush against the image, so this margin is the
                            // only horizontal gap between cover and text.
                            start.linkTo(parent.start, margin = spaceBetweenComponents)
                        }
                )

                Text(
                    text = author,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .constrainAs(authorRef) {
                            // Title, author and follow button form a vertical chain, so a title
                            // wrapping to two lines pushes the other two down.
                            top.linkTo(text.bottom, margin = spaceBetweenComponents)
                            // Author and follow button share the title's start, keeping one left
                            // edge.
                            start.linkTo(text.start)
                        }
                )

                FollowButton(
                    followed = follow,
                    followClick= onFollowClick,
                    modifier = Modifier
                        .constrainAs(topRef) {
                            top.linkTo(authorRef.bottom, margin = spaceBetweenComponents)
                            start.linkTo(authorRef.start)
                        }
                )
            }

        }
        // This sits outside the ConstraintLayout, so it starts below the taller of cover and
        // header. With the default, the top gap is 2 × 10.dp = 20.dp.
        Text(
            text = description,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2 * spaceBetweenComponents)
        )
    }
}
