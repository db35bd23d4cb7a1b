/*
 * Shows a sponsor overlay image as a square that spans the available width, inset on every side by
 * a share of that width. The image is fetched asynchronously from the overlay's URL with a
 * crossfade.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.network.model.ContentOverlayImage

internal class ContentBoxOverlayImageBox(private val overlayImage: ContentOverlayImage) {
    @Composable
    operator fun invoke() {
        // BoxWithConstraints exposes maxWidth, the incoming maximum width, which the padding below
        // uses so the inset scales with the screen.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            val context = LocalContext.current
            // "?h=400" is appended directly, which expects the URL to carry no query string yet.
            // With a maxWidth of 300dp, the box is 300dp square, each side is padded by 51dp, and
            // the image gets a 198dp area.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(overlayImage.url + "?h=400")
                    .crossfade(true)
                    .build(), contentDescription = null, modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .padding(maxWidth * 0.17f)
            )
        }
    }
}
