package com.veldalio.radio.player

import android.net.Uri
import androidx.media3.common.MediaItem
import com.veldalio.radio.player.source.EpisodePlayableMetadata

/**
 * Sätter oldUri och mediaItem vid byte av avsnitt i podden
 */
internal fun PlayerService.setStreamUri(
    metadata: EpisodePlayableMetadata,
    builtMediaItem: MediaItem
) {
    // oldUri is updated before the media item is set. Uri.parse does not validate, so a malformed
    // stream still yields a Uri.
    oldUri =  Uri.parse(metadata.stream)
    buildAndSetMediaItemWithUserAgent(builtMediaItem)
}
