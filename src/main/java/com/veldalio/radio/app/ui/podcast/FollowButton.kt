package com.veldalio.radio.app.ui.podcast

import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Follow toggle on a podcast's about card: shows whether the podcast is followed and hands the
 * current state to followClick, which flips it.
 */
@Composable
fun FollowButton(followed: Boolean, followClick: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(onClick = PodcastAboutFollowAction(followClick, followed), modifier = modifier) {
        Text(if (followed) "Følger" else "Følg")
    }
}
