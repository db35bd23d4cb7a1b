/*
 * Podcast episode play event, logged with the action "play_podcast", station type 4, progen
 * "podcast" and ad load type 2. The caller supplies inHouse and a nullable inHouseId. podcastId is
 * the only extra property, and toJSON does not write it.
 */
package com.veldalio.radio.logging.play

class EpisodePlayEvent(
    id: String,
    title: String,
    program: String,
    programStartDate: String,
    programEndDate: String,
    stationId: String,
    nielsenChannelId: String,
    inHouse: Boolean,
    name: String,
    duration: String,
    inHouseId: String?,
    val podcastId: String,
) : PlayEvent(
    id = id,
    action = "play_podcast",
    title = title,
    program = program,
    programStartDate = programStartDate,
    programEndDate = programEndDate,
    stationType = "4",
    stationId = stationId,
    nielsenChannelId = nielsenChannelId,
    progen = "podcast",
    inHouse = inHouse,
    inHouseId = inHouseId,
    adLoadType = "2",
    name = name,
    duration = duration,
) {
}
