package com.veldalio.radio.settings.podcast_manager

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.veldalio.radio.app.AppHost
import com.veldalio.radio.stubs.api.ApiServer
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Episode downloads and their removal through WorkManager, against the API server's replacement. */
@RunWith(RobolectricTestRunner::class)
class DownloadPodcastManagerImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var base: String
    /**
     * Resolved from Koin at each use rather than stored, so that each access gets whatever Koin
     * holds at that moment.
     */
    private val manager get() = GlobalContext.get().get<DownloadPodcastManager>()
    /**
     * Returns the test instance that setUp installs with initializeTestWorkManager.
     */
    private val workManager get() = WorkManager.getInstance(context)

    @Before
    fun setUp() {
        base = ApiServer.start()
        System.setProperty(AppHost.API_URL_PROPERTY, base)
        // SynchronousExecutor runs WorkManager's own bookkeeping on the calling thread, but the
        // worker still finishes on its own, so the tests poll instead of reading the state
        // straight after enqueue.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        ApiServer.stop()
        AppHost.stop()
    }

    /** Waits (the download worker is a coroutine) until the work has finished, and returns how it ended. */
    private fun finished(id: UUID): WorkInfo {
        // Up to 100 checks 50 ms apart, so the wait is about 5 seconds before error() fails the
        // test.
        repeat(100) {
            // get() blocks on the future; the !! relies on the id having been enqueued first.
            val info = workManager.getWorkInfoById(id).get()!!
            if (info.state.isFinished) return info
            Thread.sleep(50)
        }
        error("work $id did not finish")
    }

    @Test
    fun downloadThenDeleteAnEpisode() {
        val download = manager.downloadPodcastEpisode(111, "$base/files/episode.wav")!!
        workManager.enqueue(download)
        // The test driver treats the request's constraints as unmet until told otherwise; without
        // this call the download could stay enqueued and finished() would time out.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(download.id)
        val info = finished(download.id)

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        // The saved file is named podcast_<episode id>.mp3 in filesDir whatever the source
        // extension; here a .wav is stored as podcast_111.mp3.
        val file = File(context.filesDir, "podcast_111.mp3")
        assertEquals(file.absolutePath, info.outputData.getString(DownloadWorker.EPISODE_URL))
        // Equal lengths show that the whole served body was written, not just part of it.
        assertEquals(File(ApiServer.dataDir, "files/episode.wav").length(), file.length())
        assertTrue(manager.checkIfPodcastIsDownloaded(111))

        // The manager only builds this request, so the test has to enqueue it itself.
        val delete = manager.clearPodcastEpisodeFile(111)
        workManager.enqueue(delete)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(delete.id).state)
        assertFalse(manager.checkIfPodcastIsDownloaded(111))
    }

    @Test
    fun clearAllEmptiesTheFilesFolder() {
        File(context.filesDir, "podcast_5.mp3").writeText("a")
        File(context.filesDir, "sub").mkdirs()
        File(context.filesDir, "sub/podcast_6.mp3").writeText("b")

        // This call enqueues its own work, so the test finds it through the tag (the worker's
        // class name); single() also asserts that exactly one such request exists.
        manager.clearAllPodcastFiles()
        assertEquals(WorkInfo.State.SUCCEEDED, finished(workManager.getWorkInfosByTag(PodcastFileClearWorker::class.java.name).get().single().id).state)
        // Passes only if the nested sub/podcast_6.mp3 and its folder are removed too; listFiles
        // gives null when the folder itself is gone, which also counts as empty.
        assertTrue(context.filesDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun aDownloadThatFailsLeavesNoEpisode() {
        // The server answers 404 for a missing file, so the work should end FAILED and leave
        // nothing counted as downloaded for episode 112.
        val download = manager.downloadPodcastEpisode(112, "$base/files/missing.wav")!!
        workManager.enqueue(download)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(download.id)

        assertEquals(WorkInfo.State.FAILED, finished(download.id).state)
        assertFalse(manager.checkIfPodcastIsDownloaded(112))
    }
}
