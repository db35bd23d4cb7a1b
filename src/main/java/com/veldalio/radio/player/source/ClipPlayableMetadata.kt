/*
 * Holds the data for a playable clip, adding a publication date string.
 */
package com.veldalio.radio.player.source

class ClipPlayableMetadata(
    id: String,
    stream: String,
    title: String,
    subtitle: String,
    val date: String,
    duration: Int,
    imageUrl: String
) :
    UnWiredPlayableMetadata(id, stream, duration, title, subtitle, imageUrl)
