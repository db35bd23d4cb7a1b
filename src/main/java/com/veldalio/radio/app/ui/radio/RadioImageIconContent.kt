/*
 * Composable that loads the station icon from a URL string and shows it as a small fixed-size
 * image. The URL gets a fixed query suffix, and the image fades in once loaded.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

internal class RadioImageIconContent(private val icon: String) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {

        val context = LocalContext.current
        // The suffix is appended literally, so `icon` is expected to have no query string. The
        // 36dp box less 5dp padding per side leaves 26dp for the image, which Fit scales to keep
        // its aspect ratio.
        AsyncImage(
                model = ImageRequest.Builder(context)
                        .data("$icon?h=120")
                        .crossfade(true)
                        .build(),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                        .size(36.dp)
                        .padding(5.dp)
        )
    }
}
