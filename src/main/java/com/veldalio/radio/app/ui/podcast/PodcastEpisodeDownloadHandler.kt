/*
 * Turns a tap on an episode's download button into WorkManager work. From the not-downloaded state
 * it enqueues a download and records the episode; from any other state it enqueues a delete and
 * drops the record. WorkInfo snapshots passed in decide whether either may start.
 */
package com.veldalio.radio.app.ui.podcast

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Episode

import java.io.File

class PodcastEpisodeDownloadHandler(private val deleteInfo: WorkInfo?, private val downloadRequest: OneTimeWorkRequest?, private val workManager: WorkManager, private val episode: Episode, private val context: Context, private val appRepository: AppRepository, private val podcastImage: String, private val downloadInfo: WorkInfo?, private val deleteRequest: OneTimeWorkRequest) : (DownloadButtonState) -> Unit {
    override fun invoke(value: DownloadButtonState) {
        if(value == DownloadButtonState.NOT_DOWNLOADED) {
            // Nothing is started while a delete of this episode is still running
            if (deleteInfo?.state?.isFinished == false || downloadRequest == null) return
            // With KEEP, a second request under the same per-episode name is ignored while the
            // first one is unfinished.
            workManager.beginUniqueWork("download-" + episode.id, ExistingWorkPolicy.KEEP, downloadRequest).enqueue()
            val file = File(context.filesDir,"podcast_${episode.id}.mp3")
            // The record points at the target path in app-private storage and is written right
            // after enqueueing, before the download has finished.
            appRepository.addEpisode(episode, podcastImage, file.absolutePath)
        } else {
            // Delete work is enqueued, and the repository entry removed, only when no download is active.
            if (downloadInfo == null || downloadInfo.state.isFinished) {
                workManager.beginUniqueWork("delete-" + episode.id, ExistingWorkPolicy.KEEP, deleteRequest).enqueue()
                appRepository.removeEpisode(episode.id)
            }
        }
    }
}
