package com.veldalio.radio.player

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Robolectric's framework MediaController never hears from the session; these shadows hand the
 * metadata a session publishes to the controllers of this process, as the system's session
 * service does on a device.
 */
@Implements(MediaSession::class)
class SessionMetadataShadow : ShadowMediaSession() {

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        current = metadata
    }

    companion object {
        @JvmStatic
        var current: MediaMetadata? = null
    }
}

@Implements(MediaController::class)
class ControllerMetadataShadow : ShadowMediaController() {

    @Implementation
    public override fun getMetadata(): MediaMetadata? = SessionMetadataShadow.current
}
