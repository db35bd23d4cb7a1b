/*
 * Refreshes the service notification by passing "radio" to the notification manager's update call.
 */
package com.veldalio.radio.player

private suspend fun PlayerService.applyToMediaSession() {
    notificationManager.updateNotification("radio")
}
