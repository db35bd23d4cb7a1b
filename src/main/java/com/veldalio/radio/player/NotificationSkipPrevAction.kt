/*
 * Hands a notification skip-previous tap to the service's suspending skipToPrev.
 */
package com.veldalio.radio.player

class NotificationSkipPrevAction(private val service: PlayerService) {

    suspend operator fun invoke() {
        service.skipToPrev()
    }
}
