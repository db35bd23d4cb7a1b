/*
 * A volume event with the action "volume_up" that wraps its one channel in a single-item list.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLoggingChannel

class VolumeUpEvent(volume: Int, channel: BaseLoggingChannel) :
    VolumeEvent("volume_up", volume, listOf(channel))
