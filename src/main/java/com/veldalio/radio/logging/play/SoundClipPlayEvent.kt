/*
 * Sound clip play event with station type 4, progen "unknown", ad load type 2 and in-house true.
 * The given name fills both the program and name fields, so the clip's name appears as the program
 * in toJSON.
 */
package com.veldalio.radio.logging.play

class SoundClipPlayEvent(
    id: String,
    title: String,
    programStartDate: String,
    programEndDate: String,
    stationId: String,
    nielsenChannelId: String,
    duration: String,
    name: String,
    inHouseId: String
) : PlayEvent(
    id = id,
    action = "",
    title = title,
    program = name,
    programStartDate = programStartDate,
    programEndDate = programEndDate,
    stationType = "4",
    stationId = stationId,
    nielsenChannelId = nielsenChannelId,
    progen = "unknown",
    inHouse = true,
    inHouseId = inHouseId,
    adLoadType = "2",
    name = name,
    duration = duration
) {
}
