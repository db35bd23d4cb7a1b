package com.veldalio.radio.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DatabaseChannels represent a Channel, This is an offline cache for the network response
 * */
@Entity
data class DatabaseChannel constructor(
    @PrimaryKey
    val channelId: Int,
    val name: String,
    val normalStream: String,
    val highStream: String,
    val primaryLogo: String,
    val secondaryLogo: String,
    val secondarySquareLogo: String,
    val appOnBoardingImage: String,
    val mainColor: String,
    val policy: String,
    val jsonString: String,
    val stationType: String,
    val stationId:String,
    val nielsenChannelId: String
)
