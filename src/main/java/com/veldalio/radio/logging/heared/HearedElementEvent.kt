/*
 * BaseLog event whose action defaults to "heard_element", holding a list of logging channels.
 */
package com.veldalio.radio.logging.heared

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.BaseLoggingChannel

class HearedElementEvent(
    action: String = "heard_element",
    val channels:List<BaseLoggingChannel>) : BaseLog(action) {

}
