/*
 * Implements the podcast manager on top of WorkManager and the app's files directory, where each
 * episode lives as "podcast_<id>.mp3". The existence check reads that directory directly. Download
 * and single-episode delete only build requests for DownloadWorker and
 * PodcastEpisodeFileClearWorker, so the caller must enqueue them. Clearing all files enqueues its
 * own request and returns its progress.
 */
package com.veldalio.radio.settings.podcast_manager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

class DownloadPodcastManagerImpl(private val context: Context) :
    DownloadPodcastManager {

    override fun checkIfPodcastIsDownloaded(id: Int?): Boolean {
        if (id == null) return false
        val filesDir = context.filesDir
        // A null listing, such as from an unreadable directory, counts as not downloaded.
        return filesDir?.listFiles()?.any { it.name == "podcast_${id}.mp3" } ?: false
    }

    override fun downloadPodcastEpisode(id: Int?, url: String?): OneTimeWorkRequest? {
        if (id == null || url == null)
            return null
        return downloadRequest(id, url)
    }

    /**
     * A null id is still put into the input data. The worker then reads its -1 default and deletes
     * nothing.
     */
    override fun clearPodcastEpisodeFile(id: Int?): OneTimeWorkRequest {
        return clearRequest(id)
    }

    override fun clearAllPodcastFiles(): LiveData<WorkInfo> {
        val clearAllRequest = OneTimeWorkRequestBuilder<PodcastFileClearWorker>().build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(clearAllRequest)
        // The work is enqueued first, so the LiveData follows a request that already exists.
        return workManager.getWorkInfoByIdLiveData(clearAllRequest.id)
    }

    /**
     * The work waits until a network connection exists. The "id" and "url" keys must match what
     * DownloadWorker reads.
     */
    private fun downloadRequest(episodeId: Int, url: String) = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(workDataOf("id" to episodeId, "url" to url))
            .addTag("downloading")
            .build()

    private fun clearRequest(deletableEpisodeId: Int?): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<PodcastEpisodeFileClearWorker>()
            .setInputData(workDataOf("id" to deletableEpisodeId))
            .addTag("deleting")
            .build()
}
