/*
 * A user event with the fixed action "user_logged_out" and no extra fields.
 */
package com.veldalio.radio.logging.event

class UserLoggedOutEvent : LoggerUserEvent("user_logged_out")
