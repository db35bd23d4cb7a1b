/*
 * Radio stop log with the affected channels; Gson serializes eventType under the JSON key reason.
 */
package com.veldalio.radio.logging.stop

import com.google.gson.annotations.SerializedName
import com.veldalio.radio.logging.BaseLoggingChannel

class RadioStopEvent(
    @SerializedName("reason") val eventType: String,
    val channels: List<BaseLoggingChannel>
) : StopEvent(
    action = "stop_radio"
)
