/*
 * Log entry holding a current millisecond count under action UpdateTimerEvent.
 */
package com.veldalio.radio.logging.update

import com.veldalio.radio.logging.BaseLog

class UpdateTimerEvent(
    val currentMilliseconds: Long
) : BaseLog(
    action = "UpdateTimerEvent"
)
