/*
 * Answers a media-browser request for the episodes of a "podcast-<id>" parent, but only when that
 * id is among the user's favorite podcasts. It reads the favorites once, fetches the podcast
 * record, then uses the record's endpoint to fetch its episodes, turning each into a playable item
 * subtitled with the podcast title. Once an id passes the prefix check, exactly one result is
 * sent, and it may be empty. Ids without the prefix return without sending anything.
 */
package com.veldalio.radio.player

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat

import androidx.media.MediaBrowserServiceCompat

import com.veldalio.radio.network.response.ResultWrapper

class PodcastChildrenLoader(
    private val parentId: String,
    private val service: PlayerService,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
) {

    suspend operator fun invoke() {

        // The prefix test ignores case, so "Podcast-5" passes. Other ids return here without
        // calling sendResult.
        if (!parentId.startsWith("podcast-", true)) return

        val favPodcasts = service.firebaseRepository.getFavoritePodcastOnce()

        val splitParentId = parentId.split("-")

        // "podcast-17" splits into two parts. An id whose podcast part holds another '-' splits
        // into more and is answered with an empty list.
        if (splitParentId.size != 2) {
            result.sendResult(mutableListOf())
            return
        }

        // For "podcast-17" this is "17", which is compared as a string with each favorite id.
        val podcastId = splitParentId[1]

        // A null favorites list, or an id that is not a favorite, sends an empty list.
        favPodcasts?.let {

            for (favPodcastId in favPodcasts) {

                if (podcastId == favPodcastId) {
                    // Only the first matching favorite is used, because the loop returns after
                    // sending its result.
                    val podcast = service.apiRepository.getPodcastFromId(favPodcastId)
                    val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()

                    // A failed podcast lookup, a null endpoint, a failed episode fetch or a null
                    // item list each skip ahead and send the still empty mediaItems.
                    if (podcast is ResultWrapper.Success) {

                        val slug = podcast.value.endpoint

                        if (slug != null) {

                            // The podcast's endpoint acts as the slug for the second request,
                            // which returns the episodes.
                            val podcastEpisodes = service.apiRepository.getSinglePodcast(slug)

                            if (podcastEpisodes is ResultWrapper.Success) {

                                val episodes = podcastEpisodes.value.items

                                if (episodes != null) {

                                    for (episode in episodes) {

                                        // Episodes without their own image fall back to the podcast image
                                        val imageUri: Uri = if (episode.imageUrl != null) {
                                            // Either image source gets "?h=200" appended and, on
                                            // automotive, is remapped through
                                            // AlbumArtContentProvider.
                                            if (service.isAutomotive()) {
                                                AlbumArtContentProvider.mapUri(Uri.parse("${episode.imageUrl}?h=200"))
                                            } else {
                                                Uri.parse("${episode.imageUrl}?h=200")
                                            }
                                        } else {
                                            if (service.isAutomotive()) {
                                                AlbumArtContentProvider.mapUri(Uri.parse("${podcast.value.imageUrl}?h=200"))
                                            } else {
                                                Uri.parse("${podcast.value.imageUrl}?h=200")
                                            }
                                        }

                                        // Unlike the other loaders, each item here carries the
                                        // podcast title as its subtitle.
                                        val mediaDescription =
                                            MediaDescriptionCompat.Builder()
                                                .setMediaId("episode-${episode.id}")
                                                .setTitle(episode.title)
                                                .setSubtitle(podcast.value.title)
                                                .setIconUri(imageUri)
                                                .setMediaUri(episode.url?.let { Uri.parse(it) })
                                                .build()

                                        val mediaItem =
                                            MediaBrowserCompat.MediaItem(
                                                mediaDescription,
                                                FLAG_PLAYABLE
                                            )

                                        mediaItems.add(mediaItem)

                                    }
                                }
                            }
                        }
                    }

                    // Returning here keeps the empty fallback send at the end from running after a
                    // matched favorite has already been answered.
                    result.sendResult(mediaItems)
                    return
                }
            }
        }
        result.sendResult(mutableListOf())
    }
}
