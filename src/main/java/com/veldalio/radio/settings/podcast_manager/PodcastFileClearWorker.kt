/*
 * Empties filesDir and reports success or failure. Files are deleted individually and
 * subdirectories recursively.
 */
package com.veldalio.radio.settings.podcast_manager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PodcastFileClearWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val filesDir = applicationContext.filesDir

        return try {
            if (filesDir != null) {
                filesDir.listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        // Any exception thrown while deleting is caught below and turned into
                        // Result.failure().
                        file.deleteRecursively()
                    } else {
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
