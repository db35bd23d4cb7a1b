/*
 * Logs a received notification by its id, and the action defaults to "notification_received".
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

class NotificationReceivedEvent(
    val id: String,
    action: String = "notification_received"
) : BaseLog(action)
