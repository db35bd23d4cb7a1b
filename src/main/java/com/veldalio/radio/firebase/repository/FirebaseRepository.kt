/*
 * Declares the app's Firebase data contract for the user profile, interests, podcast progress and
 * follows, channel subscriptions, schedule data and settings. Reads come in two forms: callbacks
 * that hand a value to a lambda, and suspend functions that return nullable results. Most writes
 * are plain functions returning Unit, so the caller gets no completion signal from them.
 */
package com.veldalio.radio.firebase.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.firebase.model.PodcastProgress
import com.veldalio.radio.firebase.model.Profile

interface FirebaseRepository {
    /**
     * The value is handed to the callback rather than returned.
     */
    fun getDeveloperMode(developerModeCallBack : (Boolean) -> Unit)
    fun writeInterest(status: Map<Int, Boolean>)
    fun updateUserProfile(profile: Profile)
    fun writeToUserProfile(profile: Profile, currentUser: FirebaseUser)
    suspend fun getUserPodcastEpisodeTime(episodeId: Int): PodcastProgress?
    suspend fun getIdToken(): Task<GetTokenResult>?
    suspend fun getUserProfileOnce(): Profile?
    suspend fun getScheduledActiveProgramFromChannelId(channelId: Int): FirebaseScheduleData?
    fun writeToUserPodcastStoppedAt(milliseconds: Int?, episodeId: Int)
    suspend fun writeFollowedPodcast(id: String, follow: Boolean)
    suspend fun getFavoritePodcastOnce(): List<String>?
    fun singleChangeFavoritePodcast(subscribedCallback : (List<String>) -> Unit)
    fun getSubscribedChannels(subscribedCallback : (List<String>) -> Unit)
    fun writeSubscribeChannels(listOfSubscribers: List<String>)
    fun setPollHelpToBeBetter(questionPreference: Boolean)
    suspend fun getSubscribedAudience(): List<String>?
}
