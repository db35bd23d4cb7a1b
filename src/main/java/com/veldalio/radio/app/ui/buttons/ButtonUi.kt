/*
 * Compose buttons for back navigation, forward navigation and downloads, built from Material
 * components. BackButton and NavigationButton only pass taps to the caller's lambda.
 * DownloadButton picks its icon, and whether a spinner shows, from the DownloadButtonState it
 * receives, and hands that same state back on tap. No button keeps state of its own, so the caller
 * owns the state and must recompose with a new value.
 */
package com.veldalio.radio.app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * DownloadButton sizes itself to this 48 dp square, so its tap area stays this size whatever the
 * 26 dp icon inside is.
 */
val BUTTON_CLICKABLE_WIDTH_DP = 48.dp
val BUTTON_BAR_PADDING_EDGE = 16.dp

@Composable
fun BackButton(
    paddingIcon: Dp = 0.dp,
    onClickAction: () -> Unit,
) {
    // The transparent Surface fills the parent's height, so the whole vertical strip takes taps,
    // not just the arrow.
    Surface(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(onClick = onClickAction),
        color = Color.Transparent
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "back arrow",
            modifier = Modifier.padding (
                paddingIcon
            )
        )
    }
}

/**
 * Plain text button when no color is given, otherwise a filled button with a forward arrow.
 */
@Composable
fun NavigationButton(
    buttonText: String,
    buttonColor: String? = null,
    buttonTextColor: Color = Color.White,
    modifier: Modifier,
    onClick: () -> Unit
) {
    if (buttonColor == null) {
        TextButton(
            modifier = modifier,
            onClick = onClick,
        ) {
            Text(
                text = buttonText,
                color = Color.Black,
                )
        }
    } else {
        Button(
            onClick = onClick,
            modifier = modifier.wrapContentSize(),
            colors= ButtonDefaults.buttonColors(
                backgroundColor = Color(android.graphics.Color.parseColor(buttonColor))),
        )  {
            Text(
                text = buttonText,
                modifier = Modifier.padding(end = 5.dp),
                color = buttonTextColor,
            )
            Icon(
                imageVector = Icons.Default.ArrowForward,
                contentDescription = "Next",
                tint = Color.White,
            )

        }
    }
}

@Composable
fun DownloadButton(
    modifier: Modifier = Modifier,
    color: Color,
    state: DownloadButtonState = DownloadButtonState.NOT_DOWNLOADED,
    onClick: (DownloadButtonState) -> Unit,
) {
    // Clipping before clickable keeps the press ripple inside the circle.
    val shape = CircleShape
    // Only DOWNLOADED shows Delete; every other state, LOADING included, shows Download.
    val icon = if (state == DownloadButtonState.DOWNLOADED) Icons.Default.Delete else Icons.Default.Download

    Box(
        modifier = modifier
            .clip(shape)
            .size(BUTTON_CLICKABLE_WIDTH_DP)
            .clickable { onClick(state) },
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            DownloadButtonState.LOADING -> {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        modifier = Modifier.size(26.dp),
                        tint = color,
                        imageVector = icon,
                        contentDescription = null,
                    )
                    // The 31 dp ring is centred over the 26 dp icon, so its bounds sit 2.5 dp
                    // beyond the icon on each side: (31 - 26) / 2.
                    CircularProgressIndicator (
                        modifier = Modifier
                            .size(31.dp),
                        strokeWidth = 2.dp,
                        color = color,
                    )
                }
            }
            else -> {
                Icon(
                    modifier = Modifier.size(26.dp),
                    tint = color,
                    imageVector = icon,
                    contentDescription = null,
                )
            }
        }
    }
}
