/*
 * Live radio play event, logged with the action "play_radio". Unlike the other subclasses, it
 * takes stationType from the caller. progen is "unknown", and the asset id is reused as inHouseId.
 * The channels list is kept only as a property; toJSON does not write it.
 */
package com.veldalio.radio.logging.play

import com.veldalio.radio.logging.BaseLoggingChannel

class RadioPlayEvent(
    id: String,
    title: String,
    programStartDate: String,
    programEndDate: String,
    program: String,
    stationId: String,
    stationType: String,
    nielsenChannelId: String,
    val channels: List<BaseLoggingChannel>,
    name: String,
    duration: String

) : PlayEvent(
    id = id,
    action = "play_radio",
    title = title,
    program = program,
    programStartDate = programStartDate,
    programEndDate = programEndDate,
    stationType = stationType,
    stationId = stationId,
    nielsenChannelId = nielsenChannelId,
    progen = "unknown",
    inHouse = true,
    inHouseId = id,
    adLoadType = "2",
    name = name,
    duration = duration
) {
}
