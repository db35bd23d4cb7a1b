/*
 * A user event that carries the new FCM token under the action "fcm_token_changed".
 */
package com.veldalio.radio.logging.event

class FcmTokenChangedEvent(
    val token: String
) : LoggerUserEvent("fcm_token_changed")
