package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Header above the newest episodes of the followed podcasts on the "Mine" tab.
 */
@Composable
fun MinePodcastHeaderFour() {
    Text(
        text = "Nyeste episoder",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Shown in the downloaded list when no episode is downloaded.
 */
@Composable
fun EmptyDownloadedEpisodesItem() {
    Text(
        text = "Ingen podkast-episoder lastet ned.",
        modifier = Modifier.padding(20.dp),
    )
}
