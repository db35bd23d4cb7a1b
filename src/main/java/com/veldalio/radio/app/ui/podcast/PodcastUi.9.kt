package com.veldalio.radio.app.ui.podcast

import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.app.main.podcast.fromMillisecondsToFinishedFormat
import com.veldalio.radio.app.ui.buttons.DownloadButton
import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import timber.log.Timber

@Composable
fun EpisodeAboutItem(
    id: Int,
    title: String,
    podcastTitle: String,
    description: String,
    image: String,
    duration: Int,
    date: String,
    spaceBetweenComponents: Dp = 20.dp,
    paddingBottom: Dp = 20.dp,
    mainColor: Color,
    url: String?,
    scrollState: ScrollState? = null,
    viewModel: EpisodeAboutViewModel
) {
    val context = LocalContext.current

    val lastPlayedElement = viewModel.lastPlayedElement.observeAsState().value
    val playingState = viewModel.musicServiceConnection.mState.observeAsState().value

    // Work requests for this episode and the progress of its download and delete work
    val downloadRequest = viewModel.podcastManager.downloadPodcastEpisode(id, url ?: "")
    val deleteRequest = viewModel.podcastManager.clearPodcastEpisodeFile(id)
    val workManager = WorkManager.getInstance(context)
    // These unique work names must match the ones used to enqueue and cancel below, or the button
    // state never reflects the work.
    val downloadInfos = workManager
        .getWorkInfosForUniqueWorkLiveData("download-$id").observeAsState().value
    val deleteInfos = workManager
        .getWorkInfosForUniqueWorkLiveData("delete-$id").observeAsState().value
    // Only work carrying the "downloading" tag counts; if none does, downloadInfo is null and the
    // state checks fall through to the file check. Keyed on the list, so the search reruns only
    // when the work list changes.
    val downloadInfo = remember(downloadInfos) {
        downloadInfos?.find { workInfo ->
            workInfo.tags.contains("downloading")
        }
    }
    // Same as above for the "deleting" tag.
    val deleteInfo = remember(deleteInfos) {
        deleteInfos?.find { workInfo ->
            workInfo.tags.contains("deleting")
        }
    }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState ?: rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents)
        ) {
            //Create refs
            val (episodeImage, titleRef) = createRefs()

            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data("$image?h=320&ar=1x1")
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(episodeImage) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.FillWidth
            )


            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        top.linkTo(episodeImage.top)
                        start.linkTo(episodeImage.end)
                    }
            ) {
                val (titleTextRef, podcastTitleRef) = createRefs()

                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = spaceBetweenComponents)
                        .constrainAs(titleTextRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                )

                Text(
                    text = podcastTitle,
                    modifier = Modifier
                        .padding(start = spaceBetweenComponents)
                        .constrainAs(podcastTitleRef) {
                            top.linkTo(titleTextRef.bottom)
                            start.linkTo(parent.start)
                        }
                )
            }
        }

        // For the episode already loaded, playing or buffering pauses, and none or paused plays it
        // again; any other playback state makes the tap do nothing. Any other episode is started
        // by its "episode-<id>" media id.
        Button(
            onClick = {
                if ((lastPlayedElement is EpisodePlayableMetadata && (lastPlayedElement as EpisodePlayableMetadata).episodeId == id)) {
                    if (playingState == PlaybackStateCompat.STATE_PLAYING || playingState == PlaybackStateCompat.STATE_BUFFERING) {
                        viewModel.musicServiceConnection.transportControls?.pause()
                    } else if (playingState == PlaybackStateCompat.STATE_NONE || playingState == PlaybackStateCompat.STATE_PAUSED) {
                        viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                            "episode-$id", null
                        )
                    }
                } else {
                    viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                        "episode-$id", null
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents),
            colors = ButtonDefaults.buttonColors(mainColor)
        ) {

            // States not matched below, or another episode being loaded, keep the play label.
            var buttonString = "SPILL AV EPISODE"

            if ((lastPlayedElement is EpisodePlayableMetadata && (lastPlayedElement as EpisodePlayableMetadata).episodeId == id)) {
                if (playingState == PlaybackStateCompat.STATE_NONE || playingState == PlaybackStateCompat.STATE_PAUSED) {
                    buttonString = "SPILL AV EPISODE"
                } else if (playingState == PlaybackStateCompat.STATE_BUFFERING) {
                    buttonString = "VENT LASTER..."

                } else if (playingState == PlaybackStateCompat.STATE_PLAYING) {
                    buttonString = "PAUSE"
                }
            }

            Text(buttonString, color = Color.White)
        }

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (downloadButtonRef, dateTextRef, durationRef) = createRefs() //TODO, LAg rader som bytter position ved endring med downloadButtonContainer og casting av kanal

            // Order matters: a running or queued download shows LOADING even when a file for this
            // episode already exists, and only then is the downloaded check consulted.
            val downloadButtonState = if (downloadInfo?.state == WorkInfo.State.RUNNING) {
                DownloadButtonState.LOADING
            } else if (downloadInfo?.state == WorkInfo.State.ENQUEUED) {
                DownloadButtonState.LOADING
            } else if (viewModel.podcastManager.checkIfPodcastIsDownloaded(id)) {
                DownloadButtonState.DOWNLOADED
            } else {
                DownloadButtonState.NOT_DOWNLOADED
            }

            // The horizontal padding is spaceBetweenComponents minus 10dp, so the default 20dp
            // gives 10dp. Compose rejects negative padding, so values under 10dp would throw.
            DownloadButton(
                modifier = Modifier
                    .padding(
                        spaceBetweenComponents - 10.dp,
                        0.dp,
                        spaceBetweenComponents - 10.dp,
                        0.dp
                    )
                    .constrainAs(downloadButtonRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                color = mainColor,
                state = downloadButtonState,
                onClick = EpisodeAboutDownloadClickHandler(deleteInfo, downloadRequest, workManager, id, context, viewModel, url, description, duration / 1000, date, title, image, downloadInfo, deleteRequest)
            )

            Text(
                "Publisert: " + (convertPublishedDateToRightFormat(
                    date
                ) ?: ""),
                modifier = Modifier
                    .constrainAs(dateTextRef) {
                        start.linkTo(downloadButtonRef.end, spaceBetweenComponents)
                        top.linkTo(downloadButtonRef.top)
                        bottom.linkTo(downloadButtonRef.bottom)
                    }
            )

            // A null current time with no prior listen shows the full episode duration.
            Text(convertCurrentTimeToText(null, duration, false), modifier = Modifier.constrainAs(durationRef) {
                end.linkTo(parent.end, spaceBetweenComponents)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        }



        //TODO REMOVE THIS AND DISPLAY AS HTML, See additional tags
        //TODO, Display image
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents, 0.dp)
        )

        Spacer(modifier = Modifier.height(paddingBottom))

    }
}

fun convertCurrentTimeToText(currentTime: Int?, maxDuration: Int, listenToBefore: Boolean) : String {
    // Without a current position, a listened episode shows "spilt" and an unlistened one its full
    // length.
    return if (currentTime == null) {
        if (listenToBefore) {
            "spilt"
        } else {
            fromMillisecondsToFinishedFormat(maxDuration)
        }
    } else {
        val timeLeft = maxDuration - currentTime

        // Less than 60000 ms left shows fixed text. For example, maxDuration 300000 and
        // currentTime 250000 leave 50000; with currentTime 180000, the 120000 left is formatted.
        if (timeLeft < 60000) {
            ">1 min gjenstår"
        } else {
            "${fromMillisecondsToFinishedFormat(timeLeft)} gjenstår"
        }
    }
}

/**
 * Without a current position, progress is 1 for a listened episode and 0 otherwise.
 */
fun convertCurrentTimeToProgress(currentTime: Int?, maxDuration: Int, listenToBefore: Boolean) : Float {
    if (currentTime == null) {

        if (listenToBefore) {
            return 1f
        } else {
            return 0f
        }
    } else {
        val timeLeft = maxDuration - currentTime

       Timber.i("FloatValueLetsSeeIFITsRightr", "timeleft: $timeLeft, maxDuration:$maxDuration " + (timeLeft.toFloat() / maxDuration.toFloat()))
        // This equals currentTime / maxDuration. For example, 50000 of 200000 gives 0.25. A
        // maxDuration of 0 gives NaN or infinity under float division.
        return (maxDuration.toFloat() - timeLeft.toFloat()) / maxDuration.toFloat()
    }
}
