/*
 * Connects screens to the player's media session through a MediaBrowserCompat bound to the given
 * service component. connect() starts the bind. Once the browser reports a connection, the inner
 * connection callback builds a MediaControllerCompat from the session token, fills the LiveData
 * fields from the controller's current state and metadata, and registers a controller callback
 * that keeps them updated. Each update uses postValue, so the callbacks can run on any thread
 * while observers receive values on the main thread. Dev-mode session events go to the single
 * callback set through setOnDisplayDialogDevMode.
 */
package com.veldalio.radio.app.common

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import com.veldalio.radio.player.PlayerService

/**
 * The app's one connection to [PlayerService]: it exposes the session's playback state and
 * now-playing metadata as LiveData and its transport controls.
 */
class MusicServiceConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * Starts false. It becomes true after each successful connection and false on suspension, on
     * failure or when the session is destroyed.
     */
    val isConnected = MutableLiveData(false)

    /**
     * Holds no null values, because a null state from the session is replaced by
     * EMPTY_PLAYBACK_STATE.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>(EMPTY_PLAYBACK_STATE)

    /** The playback state's state number alone (PlaybackStateCompat.STATE_*). */
    val mState = MutableLiveData(PlaybackStateCompat.STATE_NONE)

    /**
     * Likewise, null metadata from the session is replaced by NOTHING_PLAYING.
     */
    val nowPlaying = MutableLiveData<MediaMetadataCompat>(NOTHING_PLAYING)

    /**
     * Null until the first onConnected builds the controller, so callers must handle null before a
     * connection exists.
     */
    val transportControls: MediaControllerCompat.TransportControls?
        get() = mediaController?.transportControls

    /**
     * The playback position in milliseconds, carried forward from the last reported state while
     * playing.
     */
    val currentTime: Int
        get() {
            // Falls back to 0 if no state is held.
            val state = playbackState.value ?: return 0
            // Paused, stopped or buffering states report the stored position unchanged.
            if (state.state != PlaybackStateCompat.STATE_PLAYING) return state.position.toInt()
            val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
            // Example: position 10000 ms, last update 2500 ms ago at speed 1.0 gives 12500; at
            // speed 2.0 it gives 15000. Any fraction is truncated by toInt.
            return (state.position + elapsed * state.playbackSpeed).toInt()
        }

    private var devModeCallback: DevModeCallback? = null
    private var mediaController: MediaControllerCompat? = null
    /**
     * Declared before mediaBrowser because Kotlin runs property initializers in order, and the
     * browser's constructor takes this callback.
     */
    private val connectionCallback = MediaBrowserConnectionCallback(context)
    private val mediaBrowser = MediaBrowserCompat(context, serviceComponent, connectionCallback, null)

    fun connect() {
        // The guard skips a second connect while the browser already reports a connection.
        if (!mediaBrowser.isConnected) mediaBrowser.connect()
    }

    fun setOnDisplayDialogDevMode(callback: DevModeCallback) {
        // Only one callback is kept, and a later call replaces the earlier one.
        devModeCallback = callback
    }

    interface DevModeCallback {
        fun onDisplayDialog(url: String, consentGiven: String)
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The session token is only available once the browser is connected, so the controller
            // is built here.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
                // The controller callback reports changes only, so the current values are read
                // once here to fill the LiveData.
                playbackState?.let { this@MusicServiceConnection.playbackState.postValue(it); mState.postValue(it.state) }
                metadata?.let { nowPlaying.postValue(it) }
            }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            val newState = state ?: EMPTY_PLAYBACK_STATE
            playbackState.postValue(newState)
            mState.postValue(newState.state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            if (event == PlayerService.DEV_MODE_EVENT && extras != null) {
                // A key missing from the extras is passed on as an empty string rather than null.
                devModeCallback?.onDisplayDialog(
                    extras.getString(PlayerService.DEV_MODE_URL) ?: "",
                    extras.getString(PlayerService.DEV_MODE_CONSENT) ?: ""
                )
            }
        }

        override fun onSessionDestroyed() {
            // Reuses the suspension handler, so a destroyed session also marks the connection as
            // lost.
            connectionCallback.onConnectionSuspended()
        }
    }

    companion object {
        /**
         * Placeholder with state NONE, position 0 and speed 0, so currentTime reads 0 from it.
         */
        val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
            .build()

        /**
         * Placeholder metadata with an empty media id and zero duration, used when the session
         * sends null.
         */
        val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
            .build()
    }
}
