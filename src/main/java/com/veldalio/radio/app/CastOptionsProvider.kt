/*
 * Supplies the Cast framework with options: the receiver app id, no framework-managed media
 * session or notification, and stopping the receiver when the session ends.
 */
package com.veldalio.radio.app

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {
    /**
     * Media session and notification options are switched off in the Cast media options, so the
     * Cast framework builds no media session or notification of its own.
     */
    override fun getCastOptions(p0: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId(AppConstants.CHROMECAST_RECEIVER_ID)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(false)
                    .setNotificationOptions(null)
                    .build()
            )
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(p0: Context): List<SessionProvider>? {
        // Returning null registers no extra session providers beyond the default Cast one.
        return null
    }
}
