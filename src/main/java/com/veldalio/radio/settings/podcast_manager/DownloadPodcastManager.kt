/*
 * Contract for managing downloaded podcast episode files: checking whether a file exists, and
 * building or running WorkManager requests that download or delete those files.
 */
package com.veldalio.radio.settings.podcast_manager

import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo

interface DownloadPodcastManager {
    fun checkIfPodcastIsDownloaded(id: Int?): Boolean

    fun downloadPodcastEpisode(id: Int?, url: String?): OneTimeWorkRequest?

    fun clearPodcastEpisodeFile(id: Int?): OneTimeWorkRequest

    fun clearAllPodcastFiles(): LiveData<WorkInfo>
}
