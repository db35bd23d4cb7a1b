/*
 * Moves the selected media route's volume in steps of a sixth of the route's maximum. It clamps
 * the result to between zero and the provider's maxVolume, and mirrors it in currentVolume.
 */
package com.veldalio.radio.player

import androidx.media.VolumeProviderCompat
import timber.log.Timber

class PlayerServiceCastVolumeProvider(
    private val service: PlayerService,
    maxVolume: Int,
    currentVolume: Int
) : VolumeProviderCompat(VOLUME_CONTROL_ABSOLUTE, maxVolume, currentVolume) {

    override fun onAdjustVolume(direction: Int) {
        // A direction of zero changes neither the route nor currentVolume.
        if (direction != 0) {
            // One step is a sixth of the route's maximum volume
            val fraction = service.mediaRouter.selectedRoute.volumeMax / 6
            val toCurVol = service.mediaRouter.selectedRoute.volume + fraction * direction
            Timber.tag("LoggingCurrentVolume").i("$toCurVol")
            // Example: volumeMax 30, volume 28 and direction 1 give a step of 5 and a target of
            // 33, which is clamped to a maxVolume of 30.
            when {
                toCurVol > maxVolume -> {
                    service.mediaRouter.selectedRoute.requestSetVolume(maxVolume)
                    currentVolume = maxVolume
                }
                toCurVol < 0 -> {
                    service.mediaRouter.selectedRoute.requestSetVolume(0)
                    currentVolume = 0
                }
                else -> {
                    service.mediaRouter.selectedRoute.requestSetVolume(toCurVol)
                    currentVolume = toCurVol
                }
            }
        }
    }
}
