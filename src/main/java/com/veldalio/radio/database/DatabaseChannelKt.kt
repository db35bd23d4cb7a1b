@file:JvmName("DatabaseChannelKt")

package com.veldalio.radio.database

import com.veldalio.radio.network.model.Channel

/**
 * Map DatabaseChannels to network response model
 */
fun List<DatabaseChannel>.asDomainModel(): List<Channel> {
    // One Channel per row, in the same order; an empty list gives an empty list.
    return map {
        Channel(
            channelId = it.channelId,
            name = it.name,
            normalStream = it.normalStream,
            highStream = it.highStream,
            primaryLogo = it.primaryLogo,
            secondaryLogo = it.secondaryLogo,
            secondarySquareLogo = it.secondarySquareLogo,
            appOnBoardingImage = it.appOnBoardingImage,
            mainColor = it.mainColor,
            policy = it.policy,
            jsonString = it.jsonString,
            stationId = it.stationId,
            stationType = it.stationType,
            nielsenChannelId = it.nielsenChannelId

        )
    }
}
