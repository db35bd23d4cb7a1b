/*
 * Logs a notification status; because the defaulted action comes first, callers must pass status
 * by name.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

class NotificationStatusChangedEvent(
    action: String = "notification_status_changed",
    val status: String
) : BaseLog(action)
