/*
 * Base type carrying the media id and stream of any playable item.
 */
package com.veldalio.radio.player.source

open class PlayableMetadata(val mediaId: String, val stream: String)
