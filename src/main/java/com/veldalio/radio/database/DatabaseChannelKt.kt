@file:JvmName("DatabaseChannelKt")

package com.veldalio.radio.database

import com.veldalio.radio.network.model.Channel

/**
 * Map DatabaseChannels to network response model
 */
fun List<DatabaseChannel>.asDomainModel(): List<Channel> {
    // One Channel per row, in the same order; an empty list gives an empty list. Watch the renamed
    // fields: appOnBoardingImage and stationType map to differently spelled names.
    return map {
        Channel(
            channelId = it.channelId,
            name = it.name,
            normalStream = it.normalStream,
            highStream = it.highStream,
            primaryLogo = it.primaryLogo,
            secondaryLogo = it.secondaryLogo,
            secondarySquareLogo = it.secondarySquareLogo,
            appOnboardingImage = it.appOnBoardingImage,
            mainColor = it.mainColor,
            policy = it.policy,
            jsonString = it.jsonString,
            stationId = it.stationId,
            station_type = it.stationType,
            nielsenChannelId = it.nielsenChannelId

        )
    }
}
