/*
 * Metadata for a live radio channel, adding channel, station and logo fields to the base id and
 * stream.
 */
package com.veldalio.radio.player.source

class RadioPlayableMetadata(
    id: String,
    stream: String,
    val channelId: Int,
    val name: String,
    val nielsenChannelId: String,
    val stationId: String,
    val stationType: String,
    val icon: String,
    val iconSquare: String,
    val jsonString: String,
) : PlayableMetadata(id, stream)
