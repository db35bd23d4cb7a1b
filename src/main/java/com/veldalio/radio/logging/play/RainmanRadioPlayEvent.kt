/*
 * BaseLog event with the action "play_radio", built from a list of logging channels.
 */
package com.veldalio.radio.logging.play

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.BaseLoggingChannel

class RainmanRadioPlayEvent(channels: List<BaseLoggingChannel>): BaseLog("play_radio")
