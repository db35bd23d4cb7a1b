/*
 * Deletes the single episode file "podcast_<id>.mp3" from filesDir. The id comes from the input
 * data.
 */
package com.veldalio.radio.settings.podcast_manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PodcastEpisodeFileClearWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val filesDir = applicationContext.filesDir
        // The -1 default covers a missing or null id, and in that case nothing is deleted.
        val id = inputData.getInt("id", -1)

        return try {
            if (filesDir != null && id != -1) {
                filesDir.listFiles()?.forEach { file ->
                    if (file.name == "podcast_${id}.mp3") {
                        // The delete result is ignored, so a failed delete still reports success.
                        file.delete()
                    }
                }
            }
            Result.success()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            Result.failure()
        }
    }
}
