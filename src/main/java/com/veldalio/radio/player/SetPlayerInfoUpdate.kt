/*
 * Stores the stream URI from the metadata in the service's oldUri, then has the service build and
 * set the given media item with its user agent.
 */
package com.veldalio.radio.player

import android.net.Uri

import androidx.media3.common.MediaItem

import com.veldalio.radio.player.source.RadioPlayableMetadata

class SetPlayerInfoUpdate(private val service: PlayerService, private val metadata: RadioPlayableMetadata, private val builtMediaItem: MediaItem) {

    operator fun invoke() {
        service.oldUri = Uri.parse(metadata.stream)
        service.buildAndSetMediaItemWithUserAgent(builtMediaItem)
    }
}
