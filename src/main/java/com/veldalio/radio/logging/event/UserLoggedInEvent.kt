/*
 * A user event with the fixed action "user_logged_in" and no extra fields.
 */
package com.veldalio.radio.logging.event

class UserLoggedInEvent : LoggerUserEvent("user_logged_in")
