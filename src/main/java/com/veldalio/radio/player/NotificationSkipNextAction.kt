/*
 * Hands a notification skip-next tap to the service's suspending skipToNext.
 */
package com.veldalio.radio.player

class NotificationSkipNextAction(private val service: PlayerService) {

    suspend operator fun invoke() {
        service.skipToNext()
    }
}
