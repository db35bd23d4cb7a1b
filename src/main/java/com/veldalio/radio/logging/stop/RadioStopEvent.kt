package com.veldalio.radio.logging.stop

import com.veldalio.radio.logging.BaseLoggingChannel

/**
 * Stop event logged with action "stop_radio" instead of StopEvent's default "stop".
 */
class RadioStopEvent(
    val reason: String,
    val channels: List<BaseLoggingChannel>
) : StopEvent(
    action = "stop_radio"
)
