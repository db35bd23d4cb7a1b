/*
 * Open base class for user events, which passes its action string unchanged to BaseLog.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

open class LoggerUserEvent(action: String) : BaseLog(action)
