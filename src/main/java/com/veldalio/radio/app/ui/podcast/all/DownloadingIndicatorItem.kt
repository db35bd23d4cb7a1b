/*
 * Shows a centered circular spinner as a lazy-list row, drawn in the main color, only while the
 * view model reports that items remain to be downloaded. Otherwise the row draws nothing.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class DownloadingIndicatorItem(
    private val viewModel: AllPodcastViewModel,
    private val mainColor: String
) {
    @Composable
    operator fun invoke(items: LazyItemScope) {
        if (viewModel.stillItemsToBeDownloaded()) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier,
                    color = Color(AndroidColor.parseColor(mainColor))
                )
            }
        }
    }
}
