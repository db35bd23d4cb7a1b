/*
 * Log event for a pause, built on BaseLog with the action "Pause_event".
 */
package com.veldalio.radio.logging.pause

import com.veldalio.radio.logging.BaseLog

class PauseEvent: BaseLog("Pause_event") {

}
