/*
 * Contract for loading playable items, either singly or as an id list.
 */
package com.veldalio.radio.player.source

interface PlayableSource {

    suspend fun load(mediaId: String): PlayableMetadata?

    suspend fun load(mediaIds: List<String>)

}
