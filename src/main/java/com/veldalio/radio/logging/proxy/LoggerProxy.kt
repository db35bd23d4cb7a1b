/*
 * Forwards logged events, stream metadata updates and player state values to the wrapped
 * RainManLogging, also writing each event to Timber under the LoggerProxy tag.
 */
package com.veldalio.radio.logging.proxy

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.ILogger
import com.veldalio.radio.logging.aws.StreamMetadata

import timber.log.Timber

class LoggerProxy(private val rainManLogging: RainManLogging) : ILogger {
    private var lastLoggedEvent: BaseLog? = null

    override fun event(baseLog: BaseLog) {
        // The event is written to Timber before it is passed to the delegate, so this line still
        // appears if rainManLogging.event throws.
        Timber.tag("LoggerProxy").i(baseLog.toString())
        rainManLogging.event(baseLog)
        lastLoggedEvent = baseLog
    }

    fun updateMetadata(streamMetadata: StreamMetadata) {
        rainManLogging.updateMetadata(streamMetadata)
    }

    fun playerState(state: Int) {
        rainManLogging.playerState(state)
    }
}
