package com.veldalio.radio.app.ui.podcast

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.veldalio.radio.app.ui.buttons.DownloadButton
import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

@Composable
fun PodcastEpisodeItem(
    modifier: Modifier = Modifier,
    episode: Episode,
    podcastImage: String? = null,
    currentDuration: Int? = null,
    playingState: Int,
    lastPlayedElement: PlayableMetadata?,
    completedListenToBefore: Boolean = false,
    color: Color,
    spaceBetweenComponents: Dp = 15.dp,
    padding: PaddingValues = PaddingValues(start = 20.dp, end = 20.dp),
    transportControls: MediaControllerCompat.TransportControls? = null,
    appRepository: AppRepository,
    podcastManager: DownloadPodcastManager,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Both WorkRequests are rebuilt on every recomposition. They are only enqueued from the
    // download button's click handler.
    val downloadRequest = podcastManager.downloadPodcastEpisode(episode.id, episode.url)
    val deleteRequest = podcastManager.clearPodcastEpisodeFile(episode.id)
    val workManager = WorkManager.getInstance(context)
    // These watch the unique work names "download-<id>" and "delete-<id>", so each episode's
    // download and delete are tracked on their own.
    val downloadWorkRequest =
        workManager.getWorkInfosForUniqueWorkLiveData("download-${episode.id}")
            .observeAsState()
    val deleteWorkRequest =
        workManager.getWorkInfosForUniqueWorkLiveData("delete-${episode.id}")
            .observeAsState()
    // Keyed on the observed list, so the tagged WorkInfo is looked up again only when WorkManager
    // reports a change.
    val downloadWorkInfo = remember(downloadWorkRequest.value) {
        downloadWorkRequest.value?.find { workInfo -> workInfo.tags.contains("downloading") }
    }

    val deleteWorkInfo = remember(deleteWorkRequest.value) {
        deleteWorkRequest.value?.find { workInfo -> workInfo.tags.contains("deleting") }
    }

    Column(
        modifier = modifier
            .clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The episode's own image takes precedence over the podcast image, and the same query
            // string is appended to either URL.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        if (episode.imageUrl != null) {
                            "${episode.imageUrl}" + "?h=120&ar=1x1"
                        } else if (podcastImage != null) {
                            "${podcastImage}" + "?h=120&ar=1x1"
                        } else null
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.25f)
                    .padding(
                        start = 0.dp,
                        top = spaceBetweenComponents,
                        end = spaceBetweenComponents,
                        bottom = spaceBetweenComponents
                    )
                    .clip(RoundedCornerShape(10.dp)),
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.FillWidth,
            )
            Text(
                text = episode.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Jsoup turns the description markup into plain text, and a null description becomes an
        // empty string.
        Text(
            text = Jsoup.parse(episode.description ?: "").text(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // Start and end padding are resolved as LTR, so they are not mirrored in right-to-left
        // layouts. The bottom padding is spaceBetweenComponents minus 10.dp, which is 5.dp with
        // the default. A value under 10.dp would make it negative, and Modifier.padding rejects
        // negative values.
        Text(
            text = "Publisert: ${convertPublishedDateToRightFormat(episode.publishedDate)}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = padding.calculateStartPadding(LayoutDirection.Ltr),
                    top = spaceBetweenComponents,
                    end = padding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = spaceBetweenComponents - 10.dp
                ),
            color = Color(android.graphics.Color.parseColor("#7f8082")),
            maxLines = 1
        )
        // The play button is pinned to the start and the download button to the end. The progress
        // bar and the text are chained after the play button.
        ConstraintLayout(Modifier.fillMaxWidth()) {
            val (downloadButton, textRef, playButton, progress) = createRefs()
            // The button shows LOADING while a download is running or enqueued. Otherwise the
            // downloaded state comes from podcastManager, asked again on each recomposition.
            val stateDownloadButton =
                if (downloadWorkInfo?.state != WorkInfo.State.RUNNING && downloadWorkInfo?.state != WorkInfo.State.ENQUEUED) {
                    if (podcastManager.checkIfPodcastIsDownloaded(episode.id)) {
                        DownloadButtonState.DOWNLOADED
                    } else DownloadButtonState.NOT_DOWNLOADED
                } else DownloadButtonState.LOADING

            DownloadButton(
                modifier = Modifier.constrainAs(downloadButton) {
                    end.linkTo(parent.end, 0.dp)
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                },
                color = color,
                state = stateDownloadButton,
                onClick = PodcastEpisodeDownloadHandler(deleteWorkInfo, downloadRequest, workManager, episode, context, appRepository, podcastImage ?: "", downloadWorkInfo, deleteRequest)
            )
            IconButton(
                onClick = PodcastEpisodePlayAction(lastPlayedElement, episode, playingState, transportControls),
                modifier = Modifier.constrainAs(playButton) {
                    start.linkTo(parent.start, 0.dp)
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                },
                content = { PodcastEpisodePlayButton(lastPlayedElement, episode, playingState)() }
            )
            val playProgress = convertCurrentTimeToProgress(
                currentTime = currentDuration,
                maxDuration = (episode.duration ?: 0) * 1000,
                listenToBefore = completedListenToBefore
            )
            LinearProgressIndicator(
                progress = playProgress,
                modifier = Modifier.fillMaxWidth(0.2f).constrainAs(progress) {
                    start.linkTo(playButton.end, 0.dp)
                    top.linkTo(playButton.top, 0.dp)
                    bottom.linkTo(playButton.bottom, 0.dp)
                },
                color = color
            )
            Text(
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(progress.end, spaceBetweenComponents)
                    top.linkTo(progress.top, 0.dp)
                    bottom.linkTo(progress.bottom, 0.dp)
                },
                text = convertCurrentTimeToText(
                    currentTime = currentDuration,
                    maxDuration = (episode.duration ?: 0) * 1000,
                    listenToBefore = completedListenToBefore
                ),
                color = Color(android.graphics.Color.parseColor("#7f8082")),
                maxLines = 1
            )
        }
    }
}
