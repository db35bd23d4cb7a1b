/*
 * A volume event with the action "volume_down" that wraps its one channel in a single-item list.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLoggingChannel

class VolumeDownEvent(volume: Int, channel: BaseLoggingChannel) :
    VolumeEvent("volume_down", volume, listOf(channel))
