package com.veldalio.radio.app.ui.schedule

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = null)
}
