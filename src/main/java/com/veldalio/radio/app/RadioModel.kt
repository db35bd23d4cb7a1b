/*
 * Holds a radio channel's identity, current program, logos, stream addresses and Nielsen fields in
 * one mutable value object.
 */
package com.veldalio.radio.app

/**
 * All twenty properties default to 0 or empty, allowing no-argument construction; equals and
 * hashCode use every property, so changing any one changes the hash.
 */
data class RadioModel(
    var channelId: Int = 0,
    var title: String = "",
    var programTitle: String = "",
    var subtitle: String = "",
    var programSubtitle: String = "",
    var primaryLogo: String = "",
    var secondaryLogo: String = "",
    var name: String = "",
    var type: String = "",
    var imageUrl: String = "",
    var normalStream: String = "",
    var highStream: String = "",
    var jsonString: String = "",
    var programDuration: Int = 0,
    var programStartDate: String = "",
    var programEndDate: String = "",
    var nielsenChannelId: String = "",
    var nielsenStationId: String = "",
    var nielsenStationType: String = "",
    var programId: Int = 0
)
