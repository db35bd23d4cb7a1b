/*
 * Background download of one podcast episode. It reads "url" and "id" from the input data, fetches
 * the episode through ApiRepository, and writes the body to "podcast_<id>.mp3" in filesDir. On
 * success it returns the file path under EPISODE_URL. Network errors ask WorkManager to retry, and
 * every other outcome fails with a message under ERROR_MSG.
 */
package com.veldalio.radio.settings.podcast_manager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Background worker to download the podcast files. This will ensure that the downloading continues
 * even if the app is closed.
 */
class DownloadWorker(context: Context, workerParameters: WorkerParameters): CoroutineWorker(
    context, workerParameters
), KoinComponent {

    /**
     * Resolved lazily from Koin, so a repository must be registered before the first doWork.
     */
    private val apiRepository: ApiRepository by inject()

    override suspend fun doWork(): Result {
        val downloadUrl = inputData.getString("url") ?: return Result.failure()
        // A missing id falls back to 0, so the file would be named podcast_0.mp3.
        val episodeId = inputData.getInt("id", 0)
        when (val result = apiRepository.downloadEpisode(downloadUrl)) {
            is ResultWrapper.Success -> result.value.body()?.let { podcastStream ->
                return withContext(Dispatchers.IO) {
                    val file = File(applicationContext.filesDir, "podcast_${episodeId}.mp3")
                    FileOutputStream(file).use { outputStream ->
                        try {
                            // The whole response body is read into memory before it is written.
                            outputStream.write(podcastStream.bytes())
                        } catch (e: IOException) {
                            // Returns from withContext, not from the lambda. The use block still
                            // closes the stream, but a partly written file stays on disk.
                            return@withContext Result.failure(workDataOf(ERROR_MSG to e.localizedMessage))
                        }
                    }
                    Result.success(workDataOf(EPISODE_URL to file.absolutePath))
                }
            }
            is ResultWrapper.NetworkError -> {
                return Result.retry()
            }
            else -> return Result.failure(workDataOf(ERROR_MSG to "Unknown error"))
        }
        // Reached only when a Success response has a null body, because the let is skipped.
        return Result.failure(workDataOf(ERROR_MSG to "Unknown error"))
    }

    companion object {
        const val EPISODE_URL = "podcast_path"
        const val ERROR_MSG = "errorMsg"
    }
}
