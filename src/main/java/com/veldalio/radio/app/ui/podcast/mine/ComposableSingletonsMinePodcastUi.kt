/*
 * Holds two fixed composable lambdas for lazy list items, a bold heading and a plain message, kept
 * as object fields so each is created once and shared by every caller.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$MinePodcastUiKt` {

    /**
     * Heading item spans the full width, with 10 dp on the sides and bottom and 20 dp on top.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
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
     * Message item uses 20 dp on every side and the default font size and weight, unlike the
     * heading.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Ingen podkast-episoder lastet ned.",
            modifier = Modifier.padding(20.dp),
        )
    }
}
