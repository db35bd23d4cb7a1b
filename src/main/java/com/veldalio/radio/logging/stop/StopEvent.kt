/*
 * Open stop log; subclasses may replace the default action passed to BaseLog.
 */
package com.veldalio.radio.logging.stop

import com.veldalio.radio.logging.BaseLog

open class StopEvent(
    action: String = "stop"
) : BaseLog(
    action = action
)
