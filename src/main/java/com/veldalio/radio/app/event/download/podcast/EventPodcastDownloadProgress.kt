/*
 * Holds one BehaviorSubject per episode id in a process-wide map, so download progress can be
 * published and observed by id. addDownloadProgression must run first and seeds the subject with
 * progress 0. subjectFromId returns that subject, or null before creation or after
 * deleteSubjectFromId.
 */
package com.veldalio.radio.app.event.download.podcast

import io.reactivex.rxjava3.subjects.BehaviorSubject

object EventPodcastDownloadProgress {

    private const val START_PROGRESS = 0
    private val progressList = mutableMapOf<Int, BehaviorSubject<ProgressMessage>>()

    /**
     * A repeat call for an id that is already present keeps the existing subject and its latest
     * value.
     */
    fun addDownloadProgression(episodeId: Int) {
        if (!progressList.containsKey(episodeId)) {
            val subject = BehaviorSubject.createDefault<ProgressMessage>(
                ProgressMessage(episodeId, START_PROGRESS))
            progressList[episodeId] = subject
        }
    }

    fun subjectFromId(episodeId: Int): BehaviorSubject<ProgressMessage>? {
        return if (progressList.containsKey(episodeId)) {
            progressList[episodeId]
        } else {
            return null
        }
    }

    fun deleteSubjectFromId(episodeId: Int) {
        if (progressList.containsKey(episodeId)) {
            progressList.remove(episodeId)
        }
    }

}
