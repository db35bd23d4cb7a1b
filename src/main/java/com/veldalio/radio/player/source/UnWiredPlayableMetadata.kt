/*
 * Open base metadata adding duration, title, subtitle and image to id and stream.
 */
package com.veldalio.radio.player.source

open class UnWiredPlayableMetadata(
    id: String,
    stream: String,
    val duration: Int,
    val title: String,
    val subtitle: String,
    val image: String,
) : PlayableMetadata(id, stream)
