/*
 * A user event with the fixed action "user_deleted" and no extra fields.
 */
package com.veldalio.radio.logging.event

class UserDeletedEvent : LoggerUserEvent("user_deleted")
