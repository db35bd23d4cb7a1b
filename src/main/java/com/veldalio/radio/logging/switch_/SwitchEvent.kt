/*
 * Log of a radio switch listing channels; callers may override the default action name.
 */
package com.veldalio.radio.logging.switch_

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.BaseLoggingChannel

class SwitchEvent(
    action: String = "switch_radio",
    val channels: List<BaseLoggingChannel>
) : BaseLog(
    action = action
)
