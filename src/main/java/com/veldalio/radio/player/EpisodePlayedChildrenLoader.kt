/*
 * Builds playable media-browser items from played-episode records, reading the episode wrapped in
 * each record, and answers the pending browse result with them in reverse order. Ids, titles,
 * image URIs and media URIs are formed the same way as for a plain episode list.
 */
package com.veldalio.radio.player

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat

import androidx.media.MediaBrowserServiceCompat

import com.veldalio.radio.player.model.EpisodePlayed

class EpisodePlayedChildrenLoader(
    private val episodes: List<EpisodePlayed>,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    private val service: PlayerService
) {

    operator fun invoke() {
        val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()

        for (episodePlayed in episodes) {
            // The automotive check decides whether the "?h=200" image URI is remapped by
            // AlbumArtContentProvider.mapUri or sent as the remote URI.
            val imageUri: Uri = if (service.isAutomotive()) {
                AlbumArtContentProvider.mapUri(Uri.parse("${episodePlayed.episode.imageUrl}?h=200"))
            } else {
                Uri.parse("${episodePlayed.episode.imageUrl}?h=200")
            }
            val mediaDescription = MediaDescriptionCompat.Builder()
                .setMediaId("episode-${episodePlayed.episode.id}")
                .setTitle(episodePlayed.episode.title)
                .setIconUri(imageUri)
                .setMediaUri(episodePlayed.episode.url?.let { Uri.parse(it) })
                .build()

            val mediaItem =
                MediaBrowserCompat.MediaItem(mediaDescription, FLAG_PLAYABLE)

            // Items are collected in list order, so a played list of A, B, C reaches the browser
            // as C, B, A.
            mediaItems.add(mediaItem)
        }

        // Sent in reverse order of the played list
        result.sendResult(mediaItems.reversed().toMutableList())
    }
}
