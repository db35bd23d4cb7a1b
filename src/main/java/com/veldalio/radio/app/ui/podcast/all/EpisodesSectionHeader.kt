/*
 * Shows a fixed, bold 24 sp "Alle episoder" heading across the full width of the list.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Header item shown above the list of all episodes of a podcast.
 */
@Composable
fun EpisodesSectionHeader() {
    // With 40 dp above and 15 dp below, the heading sits farther from what precedes it than from
    // the episodes it introduces.
    Text(
        text = "Alle episoder",
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 15.dp),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold
    )
}
