/*
 * Turns media session commands into calls on the PlayerService: play requests by id, voice
 * searches, transport controls, custom login actions and hardware media buttons. A play-by-id
 * request resumes the player directly only when the stored recent item matches both the requested
 * id and the player's current item. Otherwise the request goes to a background task on an IO scope
 * tied to the service job. A voice search queries the API off the main thread and then plays a
 * channel, plays a podcast's first episode or reports an error, switching back to the main thread
 * for each outcome. A failed search or a null query falls back to the channel from app settings.
 * Skip requests go through the service's skippingJob, so a new skip starts only when no earlier
 * skip is still running. Media button presses map onto the same callbacks, where next and previous
 * change channel for radio and seek for anything else.
 */
package com.veldalio.radio.player

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.veldalio.radio.network.SpeechSearch
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.ClipPlayableMetadata
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.RadioPlayableMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own: every decision reads or writes state on the given service, including
 * the skippingJob that serializes skips.
 */
class PlayerMediaSessionCallback(val service: PlayerService) : MediaSessionCompat.Callback() {
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        super.onPlayFromMediaId(mediaId, extras)
        // The stored recent item decides whether this request is a resume of what was last played
        // or a new item to resolve.
        val recentPlayedElement = service.storage.loadRecentPlayedElement()

        mediaId?.let {
            // The fast path needs the stored id to equal the requested id; for example, a request
            // for "radio-5" while "radio-3" is stored goes to the else branch.
            if (recentPlayedElement != null && recentPlayedElement.mediaId == mediaId) {
                service.let { s ->
                    if (s.currentPlayer.currentMediaItem?.mediaId == recentPlayedElement.mediaId) {
                        // The item's subtype picks the service method; a subtype matching none of
                        // these three plays nothing but still returns below.
                        when (recentPlayedElement) {
                            is RadioPlayableMetadata -> s.radioPlay()
                            is EpisodePlayableMetadata -> s.episodePlay()
                            is ClipPlayableMetadata -> s.newsPlay()
                        }
                        // Returning here skips any reload, so an item already loaded in the player
                        // is resumed rather than prepared again.
                        return
                    }
                }
                // The ids match but the player holds another item, so the stored item is loaded
                // again; adding serviceJob lets cancelling that job cancel the load.
                CoroutineScope(Dispatchers.IO + service.serviceJob).launch {
                    recentPlayedElement?.loadMetadata(service)
                }
            } else {
                // Unknown or different ids are resolved from scratch, with the caller's extras
                // passed along to the task.
                CoroutineScope(Dispatchers.IO + service.serviceJob).launch {
                    mediaId.loadMediaId(service, extras)
                }
            }
        }
    }

    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        super.onPlayFromSearch(query, extras)
        query?.let {
            // Unlike the play-by-id path, this scope does not include serviceJob, so cancelling
            // the service job does not cancel the search.
            CoroutineScope(Dispatchers.IO).launch {
                // Only a Success result continues; any other result falls through to the settings
                // channel fallback.
                val speechSearchResultWrapper = service.apiRepository.searchSpeech(it)
                if (speechSearchResultWrapper is ResultWrapper.Success) {
                    val speechSearchResult = speechSearchResultWrapper.value
                    when {
                        /**
                         * A channel id in the search result is played directly
                         * */
                        speechSearchResult.channelId != null -> {
                            // Playback is started on the main thread, while the network calls stay
                            // on IO.
                            MainScope().launch {
                                speechSearchResult.playChannelFromSearch()
                            }
                        }
                        /**
                         * Otherwise a podcast id is looked up
                         * and the first episode of that podcast is played
                         * */
                        speechSearchResult.podcastId != null -> {
                            // The podcast id is passed to the lookup as its string form.
                            when (val podcast = service.apiRepository.getPodcastFromId(
                                speechSearchResult.podcastId.toString()
                            )) {
                                /**
                                 * The podcast endpoint is needed to load its episodes
                                 * */
                                is ResultWrapper.Success -> {
                                    // A null endpoint skips the episode load and goes to the run
                                    // block, which reports the missing endpoint.
                                    podcast.value.endpoint?.also { endpoint ->
                                        when (val singlePodcast =
                                            service.apiRepository.getSinglePodcast(endpoint)) {
                                            is ResultWrapper.Success -> {
                                                /**
                                                 * Play the first episode if the podcast has any
                                                 * */
                                                val episodeItem = singlePodcast.value.items
                                                // A null item list and an empty one are treated
                                                // alike: the podcast itself is handed to the service
                                                // instead of an episode.
                                                if (episodeItem != null && episodeItem.isNotEmpty()) {
                                                    // The first entry in the returned list is chosen,
                                                    // whatever order the API gives.
                                                    val episode =
                                                        episodeItem[0]
                                                    MainScope().launch {
                                                        episode.playEpisodeFromSearch()
                                                    }
                                                } else {
                                                    MainScope().launch {
                                                        service.playPodcastFromSearch()
                                                    }
                                                }

                                            }
                                            /**
                                             * Loading the podcast episodes failed
                                             */
                                            else -> {
                                                MainScope().launch {
                                                    service.reportPodcastLoadFailed()
                                                }
                                            }
                                        }
                                    } ?: run {
                                        MainScope().launch {
                                            /**
                                             * The podcast has no endpoint
                                             */
                                            service.reportMissingEndpoint()
                                        }
                                    }
                                }
                                /**
                                 * Looking up the podcast failed
                                 */
                                else -> {
                                    MainScope().launch {
                                        service.reportPodcastLookupFailed()
                                    }
                                }
                            }
                        }
                        /**
                         * Neither a channel id nor a podcast id was found
                         * */
                        else -> {
                            MainScope().launch {
                                service.reportMissingPodcastId()
                            }
                        }
                    }

                } else {
                    /**
                     * Fall back to the channel from the app settings
                     * */
                    MainScope().launch {
                        // Builds an id by prefixing the configured channel id, for example channel
                        // 7 gives "radio-7", then goes back through the play-by-id path so that a
                        // matching loaded item is resumed.
                        val mediaId = "radio-" + service.appSettingsData.getChannelId()
                        onPlayFromMediaId(mediaId, null)
                    }
                }
            }
        } ?: run {
            /**
             * Fall back to the channel from the app settings
             * */
            MainScope().launch {
                // Same fallback as a failed search, for a null query.
                val mediaId = "radio-" + service.appSettingsData.getChannelId()
                onPlayFromMediaId(mediaId, null)
            }
        }
    }

    override fun onPlay() {
        super.onPlay()
        // Both the session's play command and media button play keys end up here.
        service.onPlayHelper()
    }

    override fun onSkipToNext() {
        service.skippingJob.let {
            // A skip is launched only if no job exists or the last one has completed; a request
            // arriving while a skip runs is dropped, not queued.
            if (it != null && it.isCompleted) {
                // Runs on the Default dispatcher and is not tied to serviceJob.
                service.skippingJob = CoroutineScope(Dispatchers.Default).launch {
                    service.skipToNext()
                }
            } else if (it == null) {
                service.skippingJob = CoroutineScope(Dispatchers.Default).launch {
                    service.skipToNext()
                }
            }
        }

    }

    override fun onSkipToPrevious() {
        // Shares skippingJob with skip-to-next, so a running skip in either direction blocks both.
        service.skippingJob.let {
            if (it != null && it.isCompleted) {
                service.skippingJob = CoroutineScope(Dispatchers.Default).launch {
                    service.skipToPrev()
                }
            } else if (it == null) {
                service.skippingJob = CoroutineScope(Dispatchers.Default).launch {
                    service.skipToPrev()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        service.pause()
    }

    override fun onStop() {
        // Only the base implementation runs; the service is not called.
        super.onStop()
    }

    override fun onFastForward() {
        super.onFastForward()
        service.fastForward()
    }

    override fun onRewind() {
        super.onRewind()
        service.rewind()
    }

    override fun onSeekTo(pos: Long) {
        super.onSeekTo(pos)
        service.seekTo(pos)
    }

    override fun onSetPlaybackSpeed(speed: Float) {
        super.onSetPlaybackSpeed(speed)
        service.setPlaybackSpeed(speed)
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        super.onCustomAction(action, extras)
        // On logout, playback that is playing or about to play is marked paused, paused and logged
        // as stopped; the notification is hidden even when nothing was playing.
        if (action == "ACTION_LOGGED_OUT") {
            if (service.currentPlayer.playWhenReady) {
                service.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
                service.pause()
                service.logStopRadio()
            }
            service.notificationManager.hideNotification()
        }
        if (action == "ACTION_LOGGED_IN") {
            // Login resets the published state to none; the two checks are separate, and one
            // action string can match at most one of them.
            service.updatePlaybackState(PlaybackStateCompat.STATE_NONE)
        }
    }

    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        mediaButtonEvent?.let { intent ->
            (intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent?)?.let {
                // Only non-UP events are acted on, so a press is not handled twice on release; UP
                // events reach the final false return.
                if (it.action != KeyEvent.ACTION_UP) {
                    return when (it.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            // The toggle reads the session controller's published state, not the
                            // player; the non-null assertion throws if the service has no session.
                            if (service.mediaSession!!.controller.playbackState.state
                                == PlaybackStateCompat.STATE_PLAYING
                            ) {
                                service.pauseFromControls()
                            } else {
                                onPlay()
                            }
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            service.pauseFromControls()
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY -> {
                            onPlay()
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            // The meaning of next depends on the stored recent item: radio skips
                            // to the next channel, anything else fast-forwards; with nothing
                            // stored, nothing happens yet the event is still reported as handled.
                            val endPointType = service.storage.loadRecentPlayedElement()
                            endPointType?.let { type ->
                                if (type is RadioPlayableMetadata)
                                    onSkipToNext()
                                else
                                    onFastForward()
                            }
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            // Mirrors next: radio skips back a channel, any other type rewinds.
                            val endPointType = service.storage.loadRecentPlayedElement()
                            endPointType?.let { type ->
                                if (type is RadioPlayableMetadata)
                                    onSkipToPrevious()
                                else
                                    onRewind()
                            }

                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                            onFastForward()
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_REWIND -> {
                            onRewind()
                            true
                        }
                        // Unlike the next key, the skip keys always change channel, whatever type
                        // is stored.
                        KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                            onSkipToNext()
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                            onSkipToPrevious()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
        // Reached for a null intent, an intent with no key event, or an UP event, leaving those
        // events unhandled by this callback.
        return false
    }

    /**
     * The stored item is played again through PlayLastItemTask, suspending until run returns.
     */
    private suspend fun PlayableMetadata.loadMetadata(service: PlayerService) = PlayLastItemTask(service, this).run()

    /**
     * The raw media id string and its extras are resolved by PlayFromMediaIdTask.
     */
    private suspend fun String.loadMediaId(service: PlayerService, extras: Bundle?) = PlayFromMediaIdTask(service, this, extras).run()

    /**
     * The task receives this callback rather than the service, together with the search result.
     */
    private fun SpeechSearch.playChannelFromSearch() = PlayFromSearchSpeechRadio(this@PlayerMediaSessionCallback, this).run()

    /**
     * The chosen episode and this callback are handed to PlayFromSearchEpisode.
     */
    private fun Episode.playEpisodeFromSearch() = PlayFromSearchEpisode(this@PlayerMediaSessionCallback, this).run()
}

/** The name the Play*Search tasks give the session callback. */
typealias MediaSessionCallback = PlayerMediaSessionCallback
