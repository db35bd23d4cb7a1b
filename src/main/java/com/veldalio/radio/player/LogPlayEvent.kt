/*
 * Forwards a play event to the service's iLogger through its event method.
 */
package com.veldalio.radio.player

import com.veldalio.radio.logging.play.PlayEvent

suspend fun PlayerService.logPlayEvent(loggedEvent: PlayEvent) {
    iLogger.event(loggedEvent)
}
