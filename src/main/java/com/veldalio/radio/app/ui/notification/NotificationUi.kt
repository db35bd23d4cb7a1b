/*
 * Builds a notification settings screen in which every toggle is backed by a boolean in
 * SharedPreferences. NotificationView stacks three NotificationBox sections and one
 * NotificationRadioChannelBox. Each box combines a NotificationHeader with a NotificationSwitch,
 * and the channel box adds one NotificationSwitchIcon per site. Each switch first saves a default
 * value when its key is absent, then reads the stored value into Compose state once and writes
 * every toggle back to both the state and the preferences.
 */
package com.veldalio.radio.app.ui.notification

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

@Composable
fun NotificationSwitch(
    title: String,
    sharedPreferences: SharedPreferences? = null,
    key: String,
    mainColor: String,
    defaultValue: Boolean,
) {
    // Seeds the default only when the key is missing, so a choice the user has already saved is
    // never overwritten. With null preferences nothing is seeded and the switch starts off
    // regardless of defaultValue, because of the false fallback below.
    if (sharedPreferences != null && !sharedPreferences.contains(key)) {
        sharedPreferences.edit { putBoolean(key, defaultValue) }
    }
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 2.dp, bottom = 20.dp)) {
        val (textRef, switchRef) = createRefs()

        // The remember has no keys, so the stored value is read only on first composition. After
        // that, the state and the preferences are kept in step by onCheckedChange.
        val isSwitched = remember {
            mutableStateOf(
                sharedPreferences?.getBoolean(key, defaultValue) ?: false
            )
        }

        Text(
            title,
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(parent.start)
                end.linkTo(switchRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints lets the title take the space between the parent start and the
                // switch, so long text wraps instead of running under the switch.
                width = Dimension.fillToConstraints
            },
            fontSize = 16.sp
        )
        // Each toggle updates the local state for recomposition and persists the new value under
        // the same key. toColorInt throws if mainColor is not a parseable colour string such as
        // "#333222".
        Switch(
            checked = isSwitched.value,
            onCheckedChange = {
                isSwitched.value = it
                sharedPreferences?.edit { putBoolean(key, it) }
            },
            modifier = Modifier
                .size(48.dp)
                .constrainAs(switchRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 10.dp),
            colors =
            SwitchDefaults.colors(
                checkedThumbColor = Color(mainColor.toColorInt()),
                checkedTrackColor = Color(mainColor.toColorInt()),
                checkedTrackAlpha = 0.4f,
            )
        )
    }
}

@Composable
fun NotificationSwitchIcon(
    iconUrl: String,
    sharedPreferences: SharedPreferences? = null,
    key: String,
    mainColor: String,
) {
    // The key must have the form prefix_number. For example, "channel_3" splits into ["channel",
    // "3"], index 1 parses to 3, and value becomes true, while "channel_7" gives false. A key
    // without an underscore or with a non-numeric suffix throws when it is seeded.
    if (sharedPreferences != null && !sharedPreferences.contains(key)) {
        // Only channel 3 is switched on by default
        val value = !((key.split("_")[1]).toInt() != 3)

        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    // The false fallback only matters when preferences are null, because otherwise the block above
    // has already stored a value for the key.
    val isSwitched = remember {
        mutableStateOf(sharedPreferences?.getBoolean(key, false) ?: false)
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp)
    ) {
        val (logoRef, switchRef) = createRefs()
        // The logo is loaded asynchronously from iconUrl with a crossfade. Its height is fixed at
        // 48dp and its width follows the image's aspect ratio through FillHeight.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(iconUrl).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier
                .height(48.dp)
                .constrainAs(logoRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.FillHeight
        )
        Switch(
            checked = isSwitched.value,
            onCheckedChange = {
                isSwitched.value = it
                sharedPreferences?.edit { putBoolean(key, it) }
            },
            modifier = Modifier
                .constrainAs(switchRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(start = 10.dp),
            colors =
            SwitchDefaults.colors(
                checkedThumbColor = Color(mainColor.toColorInt()),
                checkedTrackColor = Color(mainColor.toColorInt()),
                checkedTrackAlpha = 0.4f,
            )
        )
    }
}

@Composable
fun NotificationHeader(title: String, color: Color, fontSize: TextUnit = 18.sp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The header and switch sit inside an inner padded column, while the divider sits outside that
 * padding, so it spans the full width.
 */
@Composable
fun NotificationBox(
    headerTitle: String,
    title: String,
    key: String,
    color: String,
    defaultValue: Boolean,
    sharedPreferences: SharedPreferences? = null
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NotificationHeader(headerTitle, Color.Black)
            NotificationSwitch(
                title,
                sharedPreferences = sharedPreferences,
                key = key,
                mainColor = color,
                defaultValue = defaultValue
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

@Composable
fun NotificationRadioChannelBox(
    listOfSites: List<SettingsDatabase>?,
    headerTitle: String,
    channels: List<Channel>,
    mainColor: String,
    sharedPreferences: SharedPreferences? = null
) {
    // Indexes channels by id for the lookup below. If two channels share an id, the later one
    // wins.
    val channelsMap = channels.associateBy { it.channelId }

    Column(
        modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        NotificationHeader(headerTitle, Color.Black)
        // A null site list renders only the header. Each site's channelId must exist in channels,
        // or the !! lookup throws. The preference key is built as "channel_<id>", which matches
        // the parsing in NotificationSwitchIcon.
        listOfSites?.forEach { chl ->
            NotificationSwitchIcon(
                channelsMap[chl.channelId]!!.primaryLogo,
                sharedPreferences,
                "channel_${chl.channelId}",
                mainColor,
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
fun NotificationView(
    channel: Channel,
    sites: List<SettingsDatabase>?,
    channels: List<Channel>,
    sharedPreferences: SharedPreferences,
    paddingBottom: Dp = 0.dp,
    mainAppViewModel: MainAppViewModel? = null
) {
    val scrollState = rememberScrollState()
    // Scroll-to-top requests are handled only when a view model is supplied. Without one, the
    // column simply keeps its own scroll position.
    if (mainAppViewModel != null) {
        val scrollToTop = mainAppViewModel.scrollToTop.observeAsState()
        // The effect restarts whenever the observed value changes. After scrolling, it passes
        // false back to the view model. The restart caused by that false value falls through the
        // if check without doing anything, so a later true triggers the scroll again.
        LaunchedEffect(key1 = scrollToTop.value) {
            if (scrollToTop.value == true) {
                scrollState.animateScrollTo(0)
                mainAppViewModel.setScrollTop(false)
            }
        }
    }
    // paddingBottom is applied before verticalScroll, so the padding shrinks the scrollable
    // viewport rather than adding space after the last item.
    Column(
        modifier = Modifier
            .padding(bottom = paddingBottom)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The three sections use distinct preference keys and all default to on. They share the
        // channel's mainColor for the checked thumb and track.
        NotificationBox(
            "Nyheter",
            "Motta nyhetsvarsler fra P4-nyhetene",
            "news_preference",
            channel.mainColor,
            true,
            sharedPreferences
        )
        NotificationBox(
            "Podkast",
            "Motta varsel ved ny episode fra podkaster du f\u00f8lger",
            "podcast_preference",
            channel.mainColor,
            true,
            sharedPreferences = sharedPreferences
        )
        NotificationBox(
            "Hjelp oss bli bedre",
            "Svar p\u00e5 raske sp\u00f8rsm\u00e5l om musikk, annonser eller innholdet v\u00e5rt noen f\u00e5 ganger i \u00e5ret",
            "question_preference",
            channel.mainColor,
            true,
            sharedPreferences = sharedPreferences
        )
        // The site list decides which channel switches appear, while channels only supplies their
        // logos.
        NotificationRadioChannelBox(
            listOfSites = sites,
            "Velg kanaler du \u00f8nsker varsler fra",
            channels,
            channel.mainColor,
            sharedPreferences
        )
    }
}

/**
 * No preferences are passed here, so toggling the preview changes only the in-memory state.
 */
@Preview(showBackground = true)
@Composable
fun PreviewNotificationBox() {
    NotificationBox(
        "Nyheter",
        "Motta nyhetsvarsler fra P4-nyhetene",
        "channel_1",
        "#333222",
        true
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewNotificationSwitchIcon() {
    // An empty URL leaves the logo blank. With null preferences the key is never parsed, so
    // "channel_1" starts off.
    NotificationSwitchIcon("", key = "channel_1", mainColor = "#333222")
}

@Preview(showBackground = true)
@Composable
fun PreviewNotificationHeader() {
    NotificationHeader("Nyheter", Color.Black)
}

@Preview(showBackground = true)
@Composable
fun NotificationSwitchPreview() {
    // With defaultValue false and no preferences, the preview switch starts unchecked.
    NotificationSwitch(
        "Motta nyhetsvarsler fra P4-nyhetene",
        key = "channel_1",
        mainColor = "#333666",
        defaultValue = false
    )
}
