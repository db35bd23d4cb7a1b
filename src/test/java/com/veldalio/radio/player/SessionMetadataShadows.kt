/*
 * Robolectric shadows that connect MediaSession to MediaController and TransportControls inside
 * one process. SessionMetadataShadow keeps the session's metadata, callback and handler in
 * companion statics, and pushes metadata and session events to every controller registered at
 * construction. ControllerMetadataShadow returns the stored metadata, and TransportControlsShadow
 * posts each command to the stored callback on the stored handler. The statics are shared by all
 * sessions and tests: a later setCallback replaces the earlier one, and the controller list is
 * only ever added to here, so callers reset current themselves.
 */
package com.veldalio.radio.player

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Robolectric's framework MediaController never hears from the session and its transport controls
 * reach nothing; these shadows do what the system's session service does on a device: they hand
 * the metadata and events a session publishes to the controllers of this process (and tell their callbacks),
 * and pass a controller's transport commands to the session's callback, on the session's handler.
 */
@Implements(MediaSession::class)
class SessionMetadataShadow : ShadowMediaSession() {

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        // Stored before notifying, so a getMetadata call made during a controller's callback
        // already returns the new value.
        current = metadata
        controllers.forEach { it.executeOnMetadataChanged(metadata) }
    }

    @Implementation
    protected fun sendSessionEvent(event: String, extras: Bundle?) {
        // Every callback of every registered controller hears the event; nothing filters by
        // session.
        controllers.forEach { controller -> controller.callbacks.forEach { it.onSessionEvent(event, extras) } }
    }

    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        sessionCallback = callback
        // A null handler falls back to the main looper, so once a callback is set there is always
        // a handler to post commands to.
        sessionHandler = handler ?: Handler(Looper.getMainLooper())
    }

    companion object {
        /**
         * Static, so a test can clear it before the service starts, as PlayerServiceTest's setUp
         * does.
         */
        @JvmStatic
        var current: MediaMetadata? = null
        internal val controllers = mutableListOf<ControllerMetadataShadow>()
        internal var sessionCallback: MediaSession.Callback? = null
        internal var sessionHandler: Handler? = null
    }
}

@Implements(MediaController::class)
class ControllerMetadataShadow : ShadowMediaController() {

    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        // Only controllers constructed while this shadow is active register, so only they receive
        // pushed metadata and events.
        SessionMetadataShadow.controllers += this
    }

    @Implementation
    public override fun getMetadata(): MediaMetadata? = SessionMetadataShadow.current
}

@Implements(MediaController.TransportControls::class)
class TransportControlsShadow {

    private fun send(command: (MediaSession.Callback) -> Unit) {
        // A command sent before any session has set a callback is dropped.
        val callback = SessionMetadataShadow.sessionCallback ?: return
        // Posting rather than calling directly runs the command on the session's handler thread,
        // so it takes effect only when that looper runs.
        SessionMetadataShadow.sessionHandler!!.post { command(callback) }
    }

    /**
     * Each transport command maps onto the MediaSession.Callback method of the same name;
     * sendCustomAction goes to onCustomAction.
     */
    @Implementation protected fun play() = send { it.onPlay() }
    @Implementation protected fun pause() = send { it.onPause() }
    @Implementation protected fun stop() = send { it.onStop() }
    @Implementation protected fun seekTo(pos: Long) = send { it.onSeekTo(pos) }
    @Implementation protected fun fastForward() = send { it.onFastForward() }
    @Implementation protected fun rewind() = send { it.onRewind() }
    @Implementation protected fun skipToNext() = send { it.onSkipToNext() }
    @Implementation protected fun skipToPrevious() = send { it.onSkipToPrevious() }
    @Implementation protected fun setPlaybackSpeed(speed: Float) = send { it.onSetPlaybackSpeed(speed) }
    @Implementation protected fun playFromMediaId(mediaId: String, extras: Bundle?) = send { it.onPlayFromMediaId(mediaId, extras) }
    @Implementation protected fun playFromSearch(query: String, extras: Bundle?) = send { it.onPlayFromSearch(query, extras) }
    @Implementation protected fun sendCustomAction(action: String, args: Bundle?) = send { it.onCustomAction(action, args) }
}
