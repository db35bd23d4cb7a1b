/*
 * Play event for a news bulletin, with fixed values for station type 4, progen "news-bulletin", ad
 * load type 2 and in-house true. The arguments are swapped on the way in: the given title becomes
 * the program, and the subtitle becomes the event title.
 */
package com.veldalio.radio.logging.play

class BulletinNewsPlayEvent(
    id: String,
    title: String,
    programStartDate: String,
    programEndDate: String,
    subtitle: String,
    stationId: String,
    nielsenChannelId: String,
    duration: String,
    inHouseId: String,
    name: String
) : PlayEvent(
    id = id,
    action = "",
    title = subtitle,
    program = title,
    programStartDate = programStartDate,
    programEndDate = programEndDate,
    stationType = "4",
    stationId = stationId,
    nielsenChannelId = nielsenChannelId,
    progen = "news-bulletin",
    inHouse = true,
    inHouseId = inHouseId,
    adLoadType = "2",
    name = name,
    duration = duration,
) {
}
