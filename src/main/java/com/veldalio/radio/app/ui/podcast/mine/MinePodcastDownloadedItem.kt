/*
 * Draws the "Lastet ned" entry of a lazy list: a MinePodcastRow with a download icon whose click
 * navigates to the "podcastDownload" route through MinePodcastDownloadedClick, followed by a
 * divider.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

internal class MinePodcastDownloadedItem(private val navHostController: NavHostController) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MinePodcastRow(
            title = "Lastet ned",
            icon = Icons.Default.Download,
            onClick = MinePodcastDownloadedClick(
                navHostController
            )
        )
        // Uses the same 10 dp side inset as the "Hør ferdig" entry, so the dividers line up down
        // the list.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp))
    }

}
