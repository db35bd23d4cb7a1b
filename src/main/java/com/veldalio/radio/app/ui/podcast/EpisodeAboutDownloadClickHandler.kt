/*
 * Toggles one episode's download through WorkManager when the download button is pressed.
 * NOT_DOWNLOADED enqueues the download work and records the episode with its file path in the
 * repository, and any other state enqueues the delete work and removes that record. Each side
 * waits until the other side's work has finished.
 */
package com.veldalio.radio.app.ui.podcast

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.network.model.Episode
import java.io.File

internal class EpisodeAboutDownloadClickHandler(
    private val deleteInfo: WorkInfo?,
    private val downloadRequest: OneTimeWorkRequest?,
    private val workManager: WorkManager,
    private val id: Int,
    private val context: Context,
    private val viewModel: EpisodeAboutViewModel,
    private val url: String?,
    private val description: String?,
    private val duration: Int,
    private val date: String,
    private val title: String,
    private val image: String,
    private val downloadInfo: WorkInfo?,
    private val deleteRequest: OneTimeWorkRequest,
) : (DownloadButtonState) -> Unit {
    override fun invoke(downloadButtonState: DownloadButtonState) {
        if (downloadButtonState == DownloadButtonState.NOT_DOWNLOADED) {
            // Only allow downloading when there is no delete work or the delete
            // work has finished.
            if (deleteInfo?.state?.isFinished != false && downloadRequest != null) {
                // With KEEP, a press while download-42 (id 42) is still pending adds no second
                // job.
                workManager.beginUniqueWork(
                    "download-$id",
                    ExistingWorkPolicy.KEEP,
                    downloadRequest
                ).enqueue()

                // The path comes from id alone, e.g. filesDir/podcast_42.mp3, and is stored before
                // the work runs.
                val fileName = "podcast_$id.mp3"
                val audioFile = File(context.filesDir, fileName)

                // Fields not held here are filled with empty strings, 0, null or false, and a null
                // url becomes an empty string.
                viewModel.appRepository.addEpisode(
                    episode = Episode(
                        description,
                        "",
                        duration,
                        null,
                        id,
                        0,
                        date,
                        date,
                        "",
                        title,
                        "",
                        url ?: "",
                        image,
                        false,
                        null,
                        false,
                    ),
                    podcastImage = image,
                    downloadedFilePath = audioFile.absolutePath
                )
            }
        } else {
            // Only allow deleting when there is no download work or the download
            // work has finished.
            if (downloadInfo?.state?.isFinished != false) {
                // KEEP on delete-$id likewise ignores a repeat press while that delete is pending.
                workManager.beginUniqueWork(
                    "delete-$id",
                    ExistingWorkPolicy.KEEP,
                    deleteRequest
                ).enqueue()
                viewModel.appRepository.removeEpisode(id)
            }
        }
    }
}
