/*
 * Renders a list of radio channels with Jetpack Compose. RadioScreen observes LiveData from three
 * view models, narrows the combined channel data to the user's stored sites, and passes them to
 * radioItems inside a LazyColumn. A shared iconClickedState decides when a ScheduleDialog for one
 * channel is shown. RadioRow draws one channel: clicking the row asks the playback service to play
 * it, while its icon button calls the caller's onClick. RadioImageIcon draws the square channel
 * image with a round logo card over its lower edge, and scroll-to-top requests arrive through
 * mainAppViewModel and are reset once handled.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.app.RadioModel
import com.veldalio.radio.app.main.radio.RadioViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBar
import com.veldalio.radio.app.ui.schedule.ScheduleDialog
import com.veldalio.radio.app.ui.viewmodels.RadioDataViewModel

/***
 * Displays a generic radio row based on a given radio item. If additional functionality is required
 * from a radio screen a view model can be given as well.
 * @param item The radio model to display.
 * @param model Optional radio view model used to start playback of the channel when the row is clicked.
 * @param onClick Function to specify what to do when the icon button of the row is clicked. Clicking the
 * rest of the row still starts playback through the radio view model.
 */
@Composable
fun RadioRow(item: RadioModel, model: RadioViewModel? = null, onClick: () -> Unit){
    Row(
        Modifier
            .fillMaxWidth()
            .height(98.dp)
            .background(Color.White)
            .padding(top = 5.dp, bottom = 5.dp)
            .clickable {
            // The media id is the channel id with a "radio-" prefix, so channel 3 gives "radio-3".
            // Every step of the call chain is null-safe, so with no view model or no service
            // connection a click does nothing.
            val media = "radio-" + item.channelId
            model?.musicServiceConnection?.transportControls?.playFromMediaId(media, null)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image column has no fixed width; RadioImageIcon makes it square from its 98dp
        // height.
        RadioImageIcon(item.imageUrl, item.secondaryLogo)
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(start = 10.dp)) {
            // The icon button is the anchor: all three texts are placed vertically against its top
            // or bottom edge rather than the parent's.
            val (textName, textTitle, button, textSubtitle) = createRefs()
            Text(
                item.name,
                modifier = Modifier.constrainAs(textName) {
                    top.linkTo(button.top)
                },
                color = Color(
                    android.graphics.Color.parseColor("#999999")
                ),
                fontSize = 11.sp
            )
            // Because the title is linked to both the top and bottom of the button, it is centred
            // vertically on the button's span.
            Text(
                item.title,
                modifier = Modifier.constrainAs(textTitle) {
                    top.linkTo(button.top)
                    bottom.linkTo(button.bottom)
                },
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                item.subtitle,
                modifier = Modifier.constrainAs(textSubtitle) {
                    // The subtitle sits between the title's bottom and the button's bottom, so its
                    // position follows the title's height.
                    top.linkTo(textTitle.bottom)
                    bottom.linkTo(button.bottom)
                },
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The button is pinned to the bottom-end corner, and its onClick is independent of the
            // row's clickable, which still starts playback.
            IconButton(
                onClick = {
                    onClick.invoke()
                },
                modifier = Modifier.constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            ) {
                Icon(Icons.Filled.Notifications, contentDescription = "")
            }
        }
    }
}

/**
 * Stacks a round logo over the lower middle of a square channel image that is 98dp tall.
 */
@Composable
fun RadioImageIcon(imageUrl: String, icon: String) {
    ConstraintLayout(
        modifier = Modifier
            .height(98.dp)) {
        val (card, image) = createRefs()

        val context = LocalContext.current

        // A fixed query string is appended to imageUrl, so the URL passed in is expected to carry
        // no query of its own; crossfade fades the image in once loaded.
        val request = ImageRequest.Builder(context)
            .data(imageUrl + "?h=320&ar=1x1")
            .crossfade(true)
            .build()

        // The empty loading slot shows nothing while the image loads; aspectRatio(1f) keeps the
        // image square at the layout's height.
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .padding(start = 5.dp)
                .aspectRatio(1f),
            loading = {
            },
            contentScale = ContentScale.Fit
        )
        // The card is centred horizontally on the image and aligned to its bottom;
        // RoundedCornerShape(50) rounds each corner by half the size, giving a pill or circle.
        Card(
            modifier = Modifier
                .constrainAs(card) {
                    bottom.linkTo(image.bottom)
                    start.linkTo(image.start)
                    end.linkTo(image.end)
                }
                .padding(bottom = 5.dp),
            shape = RoundedCornerShape(50),
            contentColor = Color.White,
            elevation = 2.dp,
        ) {
            // The logo URL is used as given, without the query string that the main image gets.
            AsyncImage(model = icon, contentDescription = "")
        }
    }
}

/**
 * This is the screen that displays the list of user defined radio channels.
 * The screen displays this by combing data retrieved from the user and consolidating
 * it with data retrieved from the API.
 * From here the user is able to click on a channel which displays a list of all
 * upcoming shows at the given channel.
 */
@Composable
fun RadioScreen(
    radioViewModel: RadioViewModel,
    mainAppViewModel : MainAppViewModel,
    radioDataViewModel: RadioDataViewModel
) {
    val listState = rememberLazyListState()
    val invokeTop = mainAppViewModel.scrollToTop.observeAsState()
    // A channel id of -1 with click false means no dialog is shown; radioItems receives this state
    // and can change it.
    val iconClickedState = remember { mutableStateOf(RadioButtonClickedModel(-1,false)) }
    val nclModel = radioViewModel.channel.observeAsState()
    val state = mainAppViewModel.scheduleOfChannel.observeAsState()
    val storedSettings = radioViewModel.sites.observeAsState()
    val data = radioDataViewModel.combinedData.observeAsState()

    // The effect restarts whenever the observed value changes. Setting it back to false after
    // scrolling makes the next true start a new scroll, while the relaunch caused by false does
    // nothing.
    LaunchedEffect(invokeTop.value) {
        if (invokeTop.value == true) {
            listState.animateScrollToItem(0,0)
            mainAppViewModel.setScrollTop(false)
        }
    }
    val items = data.value
    // Until the channel is loaded, the screen renders nothing at all.
    if (nclModel.value != null) {
        //Only show the channels the user has stored, once the channel is loaded.
        val wantedItems = arrayListOf<RadioModel>()
        // The result follows the order of the stored settings, not the combined data. Settings
        // with no matching channel are skipped, and when the combined data is still null the list
        // stays empty.
        storedSettings.value?.forEach { settings->
            items?.get(settings.channelId)?.let {
                wantedItems.add(it)
            }
        }
        Box(contentAlignment = Alignment.TopStart) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { AppBar(nclModel.value!!.mainColor, "Radio", nclModel.value!!.channelId) },
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    radioItems(wantedItems, radioViewModel, iconClickedState)
                }
            }
            // The dialog needs both an explicit click and a real channel id, and it also waits for
            // the schedule map to load.
            if (iconClickedState.value.click && iconClickedState.value.channelId != -1) {
                if (state.value != null) {
                    ScheduleDialog(
                        listOfScheduleData = state.value!![iconClickedState.value.channelId]!!,
                        dismiss = remember(iconClickedState) {
                            {
                                // Dismissing keeps the channel id and clears only click. The
                                // lambda is remembered against the state holder, so the same
                                // instance is reused across recompositions.
                                iconClickedState.value = RadioButtonClickedModel(
                                    iconClickedState.value.channelId,
                                    false
                                )
                            }
                        })
                }
            }
        }
    }
}

/**
 * Empty strings are passed as URLs, so the preview shows only the layout and the card.
 */
@Preview
@Composable
fun RadioImageIconPreview() {
    RadioImageIcon("", "")
}

/**
 * This preview shows a single RadioRow with a default model and no view model, so clicking the row
 * there starts nothing.
 */
@Preview
@Composable
fun RadioScreenPreview(){
    RadioRow(RadioModel(), null, {})
}
