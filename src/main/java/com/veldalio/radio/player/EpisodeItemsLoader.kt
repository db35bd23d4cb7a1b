/*
 * Turns a list of episodes into playable media-browser items and answers the pending browse result
 * with all of them in one call. Each item gets an "episode-<id>" media id, the episode title, an
 * image URI with a height parameter, and a media URI when the episode has a url.
 */
package com.veldalio.radio.player

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat

import androidx.media.MediaBrowserServiceCompat

import com.veldalio.radio.network.model.Episode

class EpisodeItemsLoader(
    private val episodes: List<Episode>,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    private val service: PlayerService
) {

    operator fun invoke() {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()

        for (episode in episodes) {
            // On automotive the image URI is passed through AlbumArtContentProvider.mapUri;
            // otherwise the remote URI is used as is. For imageUrl "img/a.jpg" both start from
            // "img/a.jpg?h=200".
            val imageUri: Uri = if (service.isAutomotive()) {
                AlbumArtContentProvider.mapUri(Uri.parse("${episode.imageUrl}?h=200"))
            } else {
                Uri.parse("${episode.imageUrl}?h=200")
            }
            val mediaDescription = MediaDescriptionCompat.Builder()
                .setMediaId("episode-${episode.id}")
                .setTitle(episode.title)
                .setIconUri(imageUri)
                .setMediaUri(episode.url?.let { Uri.parse(it) })
                .build()
            val mediaItem =
                MediaBrowserCompat.MediaItem(mediaDescription, FLAG_PLAYABLE)
            mediaItems.add(mediaItem)
        }

        // Items keep the input order, and an empty episode list still answers the request with an
        // empty list.
        result.sendResult(mediaItems)
    }
}
