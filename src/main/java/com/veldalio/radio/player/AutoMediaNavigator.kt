/*
 * Builds the folder tree that a media browser client walks. loadChildren maps a parent id to the
 * builder for that folder. Each builder runs on the IO dispatcher under the shared serviceJob and
 * hands its list to the Result: root folders, one playable item per radio channel, podcast
 * sub-folders, or followed podcasts fetched by id. Companion helpers build folder and playable
 * items with content-style extras, and turn drawable resources into android.resource URIs for
 * icons.
 */
package com.veldalio.radio.player

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.core.net.toUri
import androidx.media.MediaBrowserServiceCompat
import com.veldalio.radio.app.R
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.source.PlayableSourceLoader
import com.veldalio.radio.player.source.RadioPlayableMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Supplies media browse folders from local channel data, the user's followed podcasts and the
 * podcast API; isAutomotive only selects which start-menu routine startMenu calls.
 */
class AutoMediaNavigator(
    private val firebaseRepository: FirebaseRepository,
    private val apiRepository: ApiRepository,
    private val appRepository: AppRepository,
    private val isAutomotive: Boolean,
    private val playableSourceLoader: PlayableSourceLoader,
    private val applicationContext: Context
) {
    /**
     * Every menu coroutine is launched with this job, so cancelling it stops all pending menu
     * loads; as a SupervisorJob, one failed load does not cancel its siblings.
     */
    private val serviceJob = SupervisorJob()

    /**
     * Picks the start-menu routine from the isAutomotive flag given at construction.
     */
    fun startMenu() {
        if (isAutomotive) {
            automotiveStartMenu()
        } else {
            restStartMenu()
        }
    }

    private fun automotiveStartMenu() {

    }

    private fun restStartMenu() {
        
    }

    /**
     * Sends the children of one of the folders above to [result].
     */
    fun loadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Any id not listed here, including the keep-listening, downloads and newest-episodes
        // folder ids, is answered at once with an empty list.
        when (parentId) {
            MY_MEDIA_ROOT_ID -> rootMenu(result)
            RADIO_MEDIA_ROOT_ID -> radioMenu(result)
            PODCAST_MEDIA_ROOT_ID -> podcastMenu(result)
            PODCAST_MEDIA_ROOT_FOLLOW_ID -> followedPodcastMenu(result)
            else -> result.sendResult(mutableListOf())
        }
    }

    private fun rootMenu(result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Root level: two folders with fixed titles, whose icons are bundled drawables addressed
        // by resource URI.
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            val radioMenuItem = createBrowsableMediaItem(
                RADIO_MEDIA_ROOT_ID,
                "Radio",
                convertResourceToUri(R.drawable.ic_radio_white,applicationContext)
            )
            val podcastMenuItem = createBrowsableMediaItem(
                PODCAST_MEDIA_ROOT_ID,
                "Podkaster",
                convertResourceToUri(R.drawable.ic_podcasts_white,applicationContext)
            )
            result.sendResult(mutableListOf(radioMenuItem, podcastMenuItem))
        }
    }

    private fun radioMenu(result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
            // A one-shot read of the stored channels; if there are none, the empty list is still
            // sent below.
            val channels = appRepository.sitesOnce()
            for (channel in channels) {
                // Builds the same id shape the loader expects, e.g. channel id 7 gives "radio-7";
                // that id is what playback will later receive.
                val mediaId= "radio-" + channel.channelId
                 val metadata = playableSourceLoader.load(mediaId)
                // Only radio metadata can be shown as a playable station
                if (metadata is RadioPlayableMetadata) {
                    // The square icon URL is passed through AlbumArtContentProvider.mapUri, and
                    // the browser gets the mapped URI rather than the raw URL.
                    val uri = AlbumArtContentProvider.mapUri(Uri.parse(metadata.iconSquare))
                    val mediaDescriptionCompatBuilder = MediaDescriptionCompat.Builder()
                        .setMediaId(metadata.mediaId)
                        .setMediaUri(metadata.stream.toUri())
                        .setTitle(metadata.name)
                        .setIconUri(uri)
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescriptionCompatBuilder.build(),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                        )
                    )
                }
            }
            // Sent once after the loop, so items keep channel order and channels without radio
            // metadata are simply left out.
            result.sendResult(mediaItems)

        }
    }
    private fun podcastMenu(result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            // Three of the four folder titles come from string resources; the newest-episodes
            // title is a literal.
            val favoritePod = applicationContext.getString(R.string.follows_podcast)
            val favoritePodcastMenuItem = createBrowsableMediaItem(
                PODCAST_MEDIA_ROOT_FOLLOW_ID,
                favoritePod,
                convertResourceToUri(R.drawable.ic_not_favorite_white,applicationContext)
            )
            val keepListeningPod = applicationContext.getString(R.string.finish_listening)
            val keepListeningPodcastMenuItem = createBrowsableMediaItem(
                PODCAST_MEDIA_ROOT_KEEP_LISTENING_ID,
                keepListeningPod,
                convertResourceToUri(R.drawable.ic_keep_listening_bullet_list,applicationContext)
            )
            val downloadPod = applicationContext.getString(R.string.download)
            val downloadsPodcastMenuItem = createBrowsableMediaItem(
                PODCAST_MEDIA_ROOT_DOWNLOADS_ID,
                downloadPod,
                convertResourceToUri(R.drawable.ic_podcast_download,applicationContext)
            )
            val allEpisodesPodcastMenuItem = createBrowsableMediaItem(
                PODCAST_MEDIA_ROOT_NEWEST_EPISODES,
                "Nyeste episoder",
                convertResourceToUri(R.drawable.ic_clock,applicationContext)
            )
            // This order is the order the browser shows the podcast sub-folders in.
            val items = mutableListOf(
                favoritePodcastMenuItem,
                keepListeningPodcastMenuItem,
                downloadsPodcastMenuItem,
                allEpisodesPodcastMenuItem
            )
            result.sendResult(items)
        }
    }
    private fun followedPodcastMenu(result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            val mediaItems = mutableListOf<MediaBrowserCompat.MediaItem>()
            // With no favorites stored, an empty list is sent and the coroutine returns, so the
            // Result is still answered on this path.
            val favoritePodcasts = firebaseRepository.getFavoritePodcastOnce() ?: run {
                result.sendResult(mediaItems)
                return@launch
            }
            // Ids are sent to the API as one comma-separated string, e.g. [12, 40] becomes
            // "12,40".
            val favoritePodcastIdsString = favoritePodcasts.joinToString(",")
            val podcastsResult = apiRepository.getPodcastsFromIds(favoritePodcastIdsString)

            // On any non-success result the loop is skipped and an empty list is sent below.
            if (podcastsResult is ResultWrapper.Success) {
                for (podcast in podcastsResult.value) {
                    val mediaDescription = MediaDescriptionCompat.Builder()
                        .setMediaId("podcast-${podcast.id}")
                        .setTitle(podcast.title)
                        .setSubtitle(podcast.author)
                        .setIconUri(AlbumArtContentProvider.mapUri(Uri.parse("${podcast.imageUrl}?h=200")))
                        .build()

                    // Each podcast is a browsable folder whose id is "podcast-" plus its API id,
                    // not a playable item.
                    val mediaItem = MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
                    mediaItems.add(mediaItem)
                }
            }
            result.sendResult(mediaItems)
        }
    }

    private fun keepListeningPodcastMenu(result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
    }

    /**
     * String ids shared by loadChildren and the item builders; a folder is matched only if its
     * item carries exactly one of these ids.
     */
    companion object {
        const val MY_MEDIA_ROOT_ID = "media_root_id"
        const val RADIO_MEDIA_ROOT_ID = "media_radio_id"
        const val PODCAST_MEDIA_ROOT_ALL_EPISODES = "media_all_episodes"
        const val PODCAST_MEDIA_ROOT_NEWEST_EPISODES = "media_newest_episodes"
        const val PODCAST_MEDIA_ROOT_ID = "media_podcast_id"
        const val PODCAST_MEDIA_ROOT_FOLLOW_ID = "media_podcast_follow_id"
        const val PODCAST_MEDIA_ROOT_KEEP_LISTENING_ID = "media_podcast_keep_listening_id"
        const val PODCAST_MEDIA_ROOT_DOWNLOADS_ID = "media_downloads_id"

        /**
         * String overload: parses iconUrl with toUri, then builds the same browsable folder as the
         * Uri overload.
         */
        fun createBrowsableMediaItem(
            mediaId: String, folderName: String,
            iconUrl: String
        ): MediaBrowserCompat.MediaItem {

            val mediaDescriptionCompatBuilder = MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(folderName)
                .setIconUri(
                    iconUrl.toUri()
                )
            mediaDescriptionCompatBuilder.setExtras(generateMenuExtras())
            return MediaBrowserCompat.MediaItem(
                mediaDescriptionCompatBuilder.build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            )
        }

        /**
         * Folders get the menu content-style extras, so a browser can apply those hints to the
         * folder and its children.
         */
        fun createBrowsableMediaItem(
            mediaId: String, folderName: String,
            iconUri: Uri
        ): MediaBrowserCompat.MediaItem {

            val mediaDescriptionCompatBuilder = MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(folderName)
                .setIconUri(
                    iconUri
                )
            mediaDescriptionCompatBuilder.setExtras(generateMenuExtras())
            return MediaBrowserCompat.MediaItem(
                mediaDescriptionCompatBuilder.build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            )
        }

        /**
         * Builds a playable item rather than a folder, tagged with a group title hint of "Songs"
         * instead of the menu extras.
         */
        fun createMediaItem(
            mediaId: String, folderName: String,
            iconUrl: String
        ): MediaBrowserCompat.MediaItem {

            val mediaDescriptionCompatBuilder = MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setTitle(folderName)
                .setIconUri(
                    iconUrl.toUri()
                )
            val extras = Bundle()
            extras.putString(
                "android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT",
                "Songs"
            )
            mediaDescriptionCompatBuilder.setExtras(extras)
            return MediaBrowserCompat.MediaItem(
                mediaDescriptionCompatBuilder.build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        }
        /**
         * Fresh Bundle per call, so items never share a mutable extras object; holds the
         * single-item, browsable and playable content-style hints read by media browsers.
         */
        private fun generateMenuExtras(): Bundle {
            val extras = Bundle()
            extras.putInt(
                "android.media.browse.CONTENT_STYLE_SINGLE_ITEM_HINT",
                3
            )
            extras.putInt(
                "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                1
            )
            extras.putInt(
                "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                1
            )
            return extras
        }
        fun convertResourceToUri(resourceId: Int, context: Context): Uri {
            val res: Resources = context.resources
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resourceId))
                .appendPath(res.getResourceTypeName(resourceId))
                .appendPath(res.getResourceEntryName(resourceId))
                .build()
        }
    }
}
