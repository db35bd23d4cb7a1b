/*
 * Open base class for volume events that carries the volume level and the list of logging channels
 * it targets.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.BaseLoggingChannel

open class VolumeEvent(
    action: String,
    val volume: Int,
    val channels: List<BaseLoggingChannel>
) : BaseLog(action)
