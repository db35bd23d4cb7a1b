/*
 * Compose pieces for screen chrome: a bottom button bar with an optional white fade above it, two
 * top app bars, and a rounded search field. Both app bars stack three layers in one Box: a
 * channel-specific image from BigRadioPlayerFragment.getBackground, a flat translucent black
 * overlay, then white title content. Each composable takes its text and callbacks as parameters,
 * and SearchBar stores no text of its own. The two previews render the app bars with fixed sample
 * values.
 */
package com.veldalio.radio.app.ui.bars

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment

/**
 * Height of the raised Surface in ButtonBar; with the 40 dp gradient strip above it, the two fill
 * the 94 dp outer Box exactly.
 */
val BUTTON_BAR_HEIGHT = 54.dp

/**
 * enableShadow changes only the gradient's lower colour: true fades from transparent into white at
 * the bar's top edge, and false leaves the strip fully transparent while it still takes its 40 dp.
 * The label, colour string and click action are passed to ButtonBarContent.
 */
@Composable
fun ButtonBar(buttonText: String, buttonColor: String, buttonTextColor: Color = Color.White, enableShadow: Boolean, nextClickAction: () -> Unit) {
    // The 94 dp height is 40 dp of gradient plus 54 dp of bar, so the top-aligned strip and the
    // bottom-aligned Surface meet without overlapping.
    Box(modifier = Modifier.height(94.dp)) {
        Box(modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .align(Alignment.TopStart)
            .background(Brush.verticalGradient(listOf(
                Color.Transparent,
                (if (enableShadow) Color.White else Color.Transparent)
            )))
        )
        // The 8 dp elevation shadow draws above the bar's edge, so the white fade above it blends
        // the bar into content scrolling behind.
        Surface(
            modifier = Modifier
                .height(BUTTON_BAR_HEIGHT)
                .fillMaxWidth()
                .shadow(elevation = 8.dp)
                .align(Alignment.BottomStart)
        ) {
            ConstraintLayout {
                ButtonBarContent(buttonText = buttonText, actionColor = buttonColor, nextClickAction = nextClickAction)
            }
        }
    }
}

/**
 * Zero content padding lets the background image and overlay span the full TopAppBar instead of
 * being inset by its default padding.
 */
@Composable
fun AppBar(mainColor: String, title: String, channelId: Int) {
    TopAppBar(contentPadding = PaddingValues(0.dp)) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The black-to-transparent gradient is a background modifier, so it shows only where
            // the FillWidth-scaled image leaves area uncovered or transparent. FillWidth with
            // CenterStart scales the image to the bar's width, centres it vertically and crops any
            // excess height.
            Image(
                painter = painterResource(id = BigRadioPlayerFragment.getBackground(channelId)),
                contentDescription = "topbar_background",
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(
                        Color.Black,
                        Color.Transparent,
                    ))),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillWidth
            )
            // Both gradient stops use the same colour, so this layer is a uniform translucent
            // darkening over the image that keeps the white title readable on any channel artwork.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(android.graphics.Color.parseColor("#50000000")),
                                Color(android.graphics.Color.parseColor("#50000000")),
                            )
                        )
                    )
            )
            Row(
                modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the back-button variant, the title sets no maxLines or overflow, so a
                // long title wraps within the bar height.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

/**
 * Same layering as AppBar, but the image has no gradient backdrop and the row starts with a back
 * arrow. The row has no horizontal padding, so the IconButton sits at the bar's start edge.
 */
@Composable
fun AppBarWithBackButton(
    mainColor: String?,
    title: String,
    channelId: Int,
    backButtonClick: () -> Unit
) {
    TopAppBar(contentPadding = PaddingValues(0.dp)) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = BigRadioPlayerFragment.getBackground(channelId)),
                contentDescription = "topbar_background",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillWidth
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(android.graphics.Color.parseColor("#50000000")),
                                Color(android.graphics.Color.parseColor("#50000000")),
                            )
                        )
                    )
            )
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click is forwarded to backButtonClick; the composable does no navigation of
                // its own.
                IconButton(
                    onClick = { backButtonClick() },
                    content = {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = "back button",
                            tint = Color.White
                        )
                    })
                // A 16 dp gap separates the arrow from the title; the title's end padding gives a
                // matching margin on the right.
                Spacer(modifier = Modifier.width(16.dp))
                // Long titles wrap to at most two lines and then end with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    color = Color.White,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }
}

/**
 * The field is controlled: it always shows the text argument, and each keystroke only calls
 * onSearch with the new value. A caller that does not pass that value back as text on
 * recomposition leaves the field unchanged. onWipe has no default, so every caller must decide
 * what the clear icon does.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String = "",
    onSearch: (String) -> Unit = { },
    onWipe: () -> Unit,
    onCompleteSearch: (String) -> Unit = { }
) {
    // Read during composition so the IME search action can clear focus, which dismisses the soft
    // keyboard after a submit.
    val focusManager = LocalFocusManager.current
    Box(modifier = modifier) {
        // Rounded 10 dp clipping, a grey fill and transparent indicator colours hide the default
        // underline in every state. The IME shows a Search key on a URI keyboard without
        // autocorrect or capitalisation. Pressing it calls onCompleteSearch with the text from the
        // latest composition, then clears focus.
        TextField(
            value = text,
            onValueChange = { onSearch(it) },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            textStyle = TextStyle(Color.Black),
            placeholder = { Text(text = hint, color = Color(android.graphics.Color.parseColor("#9c9c9c"))) },
            leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                IconButton(onClick = { onWipe() }) {
                    // The clear icon has no content description, so screen readers announce only
                    // the button.
                    Icon(imageVector = Icons.Default.Cancel, contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Uri,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onCompleteSearch(text)
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color(android.graphics.Color.parseColor("#ededed")),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Renders the back-button bar with a no-op click and channel 1's background.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun AppBarWithBackButtonPreview() {
    AppBarWithBackButton(mainColor = "#CBCBCB", title = "Varsler", channelId = 1, backButtonClick = { })
}

/**
 * Renders the plain bar with the same sample title and channel.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun AppBarPreview() {
    AppBar(mainColor = "#CBCBCB", title = "Varsler", channelId = 1)
}
