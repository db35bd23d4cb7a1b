/*
 * Keeps four composable lambdas as mutable internal properties of one singleton object, so other
 * composables in the package can reuse them. One draws nothing, and the other three draw a white
 * back arrow, a grey search icon and a grey close icon.
 */
package com.veldalio.radio.app.ui.bars

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$BarsUiKt` {
    /**
     * Draws nothing, so it can fill a composable slot that should stay empty.
     */
    internal var `lambda-1`: @Composable () -> Unit = {}

    /**
     * This is whatever gets put in place of a clickable back button
     */
    internal var `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "back button",
            tint = Color.White
        )
    }

    /**
     * The grey tint is parsed from a hex string by Android's Color.parseColor and then wrapped in
     * a Compose Color.
     */
    internal var `lambda-3`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "Search Icon",
            tint = Color(android.graphics.Color.parseColor("#9c9c9c"))
        )
    }

    internal var `lambda-4`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close Icon",
            tint = Color(android.graphics.Color.parseColor("#9c9c9c"))
        )
    }
}
