/*
 * Stores the one most recently played item (a radio channel, a podcast episode or a clip) in a
 * SharedPreferences file and rebuilds it from there. On save the store is cleared and only the
 * keys for that item's type are written; on load the media id is read and the text before its
 * first hyphen picks which keys to read back. An inner LiveData subclass and a plain string
 * LiveData expose the stored media id to observers. A second preferences file holds a built stream
 * URL and the timestamp used to throttle refreshes of a settings feed.
 */
package com.veldalio.radio.player.source

import android.content.SharedPreferences
import com.veldalio.radio.settings.SharedPreferenceLiveData
import com.veldalio.radio.settings.SharedPreferenceStringLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * lastPlayedPreference holds only the last-played item and is wiped on every save; devPreference
 * holds the stream URL and refresh timestamp, which saving an item leaves untouched.
 */
class PersistentStorageRecent(
    private val lastPlayedPreference: SharedPreferences,
    private val devPreference: SharedPreferences
) {

    suspend fun saveRecentPlayedElement(description: PlayableMetadata) {
        // Clearing first stops keys from an earlier item of another type from lingering, such as
        // an inHouseId from an earlier episode. Because apply updates the in-memory map at once,
        // the later edit on the IO thread starts from an empty store.
        lastPlayedPreference.edit().clear().apply()
        withContext(Dispatchers.IO) {
            with(lastPlayedPreference.edit()) {
                // The when is not exhaustive, so any other PlayableMetadata subtype writes no
                // keys; after the clear, loadRecentPlayedElement then returns null.
                when (description) {
                    is RadioPlayableMetadata -> {
                        // Every branch writes the media id and the stream. Loading dispatches on
                        // the id's text before the first hyphen, so a radio item is restored only
                        // if that text is radio.
                        putString(RECENT_MEDIA_ID_KEY, description.mediaId)
                        putString(RECENT_MEDIA_STREAM_KEY, description.stream)

                        putInt(RECENT_RADIO_CHANNEL_ID_KEY, description.channelId)
                        putString(RECENT_RADIO_CHANNEL_NAME_KEY, description.name)
                        putString(
                            RECENT_NIELSEN_CHANNEL_ID_KEY,
                            description.nielsenChannelId
                        )
                        putString(
                            RECENT_NIELSEN_STATION_ID_KEY,
                            description.stationId
                        )
                        putString(
                            RECENT_NIELSEN_STATION_TYPE_KEY,
                            description.stationType
                        )
                        putString(
                            RECENT_RADIO_CHANNEL_ICON_KEY,
                            description.icon
                        )
                        putString(
                            RECENT_RADIO_CHANNEL_ICON_SQUARE_KEY,
                            description.iconSquare
                        )
                        putString(
                            RECENT_RADIO_CHANNEL_JSON_STRING_KEY,
                            description.jsonString
                        )
                    }
                    is EpisodePlayableMetadata -> {
                        putString(RECENT_MEDIA_ID_KEY, description.mediaId)
                        putString(RECENT_MEDIA_STREAM_KEY, description.stream)
                        putInt(RECENT_EPISODE_ID_KEY, description.episodeId)
                        putString(RECENT_EPISODE_TITLE_KEY, description.title)
                        putString(
                            RECENT_EPISODE_DESCRIPTION_ID_KEY,
                            description.description
                        )
                        putString(
                            RECENT_EPISODE_DATE_KEY,
                            description.publishedDate
                        )
                        putInt(RECENT_EPISODE_DURATION_KEY, description.duration)

                        // A null inHouseId leaves the key absent in the cleared store, and loading
                        // reads the -1 default back as null. A real inHouseId of -1 also comes
                        // back as null.
                        if (description.inHouseId != null) {
                            putInt(
                                RECENT_EPISODE_INHOUSE_ID_KEY,
                                description.inHouseId
                            )
                        }

                        putBoolean(
                            RECENT_EPISODE_ENRICHEDMETADATA_KEY,
                            description.enrichedAdMetadata
                        )
                        putInt(
                            RECENT_EPISODE_PODCAST_ID_KEY,
                            description.podcastId
                        )
                        putString(
                            RECENT_EPISODE_PODCAST_IMAGE_KEY,
                            description.image
                        )
                        putString(
                            RECENT_EPISODE_PODCAST_TITLE_KEY,
                            description.podcastTitle
                        )


                    }

                    is ClipPlayableMetadata -> {
                        putString(RECENT_MEDIA_ID_KEY, description.mediaId)
                        putString(RECENT_MEDIA_STREAM_KEY, description.stream)
                        putString(RECENT_NEWS_TITLE_KEY, description.title)
                        putString(RECENT_NEWS_SUBTITLE_KEY, description.subtitle)
                        putString(RECENT_NEWS_DATE_KEY, description.date)
                        putString(RECENT_NEWS_IMAGE_KEY, description.image)
                        putInt(RECENT_NEWS_DURATION_KEY, description.duration)
                    }
                }

                // All keys for the item go out in one edit, so a load that follows sees either
                // none of them or all of them.
                apply()
            }
        }
    }

    /**
     * Returns null when no media id is stored, either because nothing was saved or because the
     * last save was of an unhandled subtype.
     */
    fun loadRecentPlayedElement(): PlayableMetadata? {
        val mediaID = lastPlayedPreference.getString(RECENT_MEDIA_ID_KEY, null)
        return if (mediaID != null) {
            getLastPlayedElementFromMediaID(mediaID)
        } else {
            null
        }
    }

    /**
     * For example, "episode-42" splits to ["episode", "42"] and takes the episode branch. An id
     * with no hyphen is its own prefix. An empty id or an unknown prefix returns null.
     */
    private fun getLastPlayedElementFromMediaID(mediaID: String): PlayableMetadata? {
        val idPrefix = mediaID.split("-")[0]
        when (idPrefix) {
            "radio" -> {
                // A missing string key yields the "" default; the elvis only handles the nullable
                // platform return type.
                val stream = lastPlayedPreference.getString(RECENT_MEDIA_STREAM_KEY, "") ?: ""
                // A missing channel id comes back as -1.
                val channelId = lastPlayedPreference.getInt(RECENT_RADIO_CHANNEL_ID_KEY, -1)
                val channelName =
                    lastPlayedPreference.getString(RECENT_RADIO_CHANNEL_NAME_KEY, "") ?: ""
                val nielsenChannelId =
                    lastPlayedPreference.getString(RECENT_NIELSEN_CHANNEL_ID_KEY, "") ?: ""
                val nielsenStationType =
                    lastPlayedPreference.getString(RECENT_NIELSEN_STATION_TYPE_KEY, "") ?: ""
                val nielsenStationId =
                    lastPlayedPreference.getString(RECENT_NIELSEN_STATION_ID_KEY, "") ?: ""
                val icon =
                    lastPlayedPreference.getString(RECENT_RADIO_CHANNEL_ICON_KEY, "") ?: ""
                val iconSquare =
                    lastPlayedPreference.getString(RECENT_RADIO_CHANNEL_ICON_SQUARE_KEY, "") ?: ""
                val jsonStringOfRadioModel =
                    lastPlayedPreference.getString(RECENT_RADIO_CHANNEL_JSON_STRING_KEY, "") ?: ""

                return RadioPlayableMetadata(
                    mediaID,
                    stream,
                    channelId,
                    channelName,
                    nielsenChannelId,
                    nielsenStationId,
                    nielsenStationType,
                    icon,
                    iconSquare,
                    jsonStringOfRadioModel
                )
            }
            "episode" -> {
                val stream = lastPlayedPreference.getString(RECENT_MEDIA_STREAM_KEY, "") ?: ""
                // Missing episode, duration and podcast ints come back as -1.
                val episodeID = lastPlayedPreference.getInt(RECENT_EPISODE_ID_KEY, -1)
                val title = lastPlayedPreference.getString(RECENT_EPISODE_TITLE_KEY, "") ?: ""
                val description =
                    lastPlayedPreference.getString(RECENT_EPISODE_DESCRIPTION_ID_KEY, "") ?: ""
                val publishDate =
                    lastPlayedPreference.getString(RECENT_EPISODE_DATE_KEY, "") ?: ""
                val duration = lastPlayedPreference.getInt(RECENT_EPISODE_DURATION_KEY, -1)
                val podcastId = lastPlayedPreference.getInt(RECENT_EPISODE_PODCAST_ID_KEY, -1)

                // -1 serves as the marker for "not stored", so it maps back to the null that
                // saving skipped.
                val inHouseId =
                    if (lastPlayedPreference.getInt(
                            RECENT_EPISODE_INHOUSE_ID_KEY,
                            -1
                        ) != -1
                    ) {
                        lastPlayedPreference.getInt(RECENT_EPISODE_INHOUSE_ID_KEY, -1)
                    } else {
                        null
                    }

                // A missing flag reads as false.
                val enrichedMetadata =
                    lastPlayedPreference.getBoolean(RECENT_EPISODE_ENRICHEDMETADATA_KEY, false)
                val podcastTitle =
                    lastPlayedPreference.getString(RECENT_EPISODE_PODCAST_TITLE_KEY, "") ?: ""
                val image =
                    lastPlayedPreference.getString(RECENT_EPISODE_PODCAST_IMAGE_KEY, "") ?: ""

                return EpisodePlayableMetadata(
                    mediaID,
                    stream,
                    episodeID,
                    title,
                    publishDate,
                    duration,
                    podcastId,
                    podcastTitle,
                    enrichedMetadata,
                    description,
                    inHouseId,
                    image
                )
            }
            "clip" -> {
                val stream = lastPlayedPreference.getString(RECENT_MEDIA_STREAM_KEY, "") ?: ""
                val newsTitle = lastPlayedPreference.getString(RECENT_NEWS_TITLE_KEY, "") ?: ""
                val newsSubititle =
                    lastPlayedPreference.getString(RECENT_NEWS_SUBTITLE_KEY, "") ?: ""
                val newsDate = lastPlayedPreference.getString(RECENT_NEWS_DATE_KEY, "") ?: ""
                val newsImage = lastPlayedPreference.getString(RECENT_NEWS_IMAGE_KEY, "") ?: ""
                // A missing clip duration reads as 0, not the -1 the episode branch uses.
                val newsDuration = lastPlayedPreference.getInt(RECENT_NEWS_DURATION_KEY, 0)

                // The arguments follow ClipPlayableMetadata's constructor order: id, stream,
                // title, subtitle, date, duration, image.
                return ClipPlayableMetadata(
                    mediaID,
                    stream,
                    newsTitle,
                    newsSubititle,
                    newsDate,
                    newsDuration,
                    newsImage
                )
            }
            else -> return null
        }
    }

    /**
     * The defaults bind this LiveData to the outer lastPlayedPreference and the shared media-id
     * key. It is inner so that it can reuse the outer parsing.
     */
    inner class SharedPreferenceLastPlayedLiveData(
        sharedPrefs: SharedPreferences = lastPlayedPreference,
        key: String = RECENT_MEDIA_ID_KEY,
        defValue: PlayableMetadata? = null

    ) : SharedPreferenceLiveData<PlayableMetadata?>(sharedPrefs, key, defValue) {
        /**
         * Maps the stored media id to a rebuilt item. A missing key becomes "", which the parser's
         * else branch turns into null.
         */
        override fun getValueFromPreferences(key: String, defValue: PlayableMetadata?): PlayableMetadata? {
            return getLastPlayedElementFromMediaID(
                sharedPrefs.getString(
                    key,
                    ""
                ) ?: ""
            )
        }

    }

    /**
     * Observers get only the raw media id, with "" when it is unset. They must call
     * loadRecentPlayedElement to get the full item.
     */
    fun getLastPlayedElementLivedataOnMediaId(): SharedPreferenceStringLiveData {
        return SharedPreferenceStringLiveData(lastPlayedPreference, RECENT_MEDIA_ID_KEY, "")
    }


    /**
     * Written to devPreference, so saving a new recent item does not erase it.
     */
    fun saveCurrentBuiltStreamUrl(currentUrl: String) {
        devPreference.edit().putString(CURRENT_STREAM_URL, currentUrl).apply()
    }

    /**
     * Checks and stamps in one call: true means the new timestamp is already stored, so the caller
     * must refresh now. With criteria 3_600_000, a stamp of 1_000_000 and a now of 2_000_000, the
     * difference of 1_000_000 gives false. A now of 5_000_000 gives true and stores 5_000_000.
     * With no stamp stored, the 0 default makes the difference the full epoch millis. abs also
     * counts a stamp in the future, which happens after the clock moves back.
     */
    fun checkForUpdateSettingsFeed(criteria: Long): Boolean {
        val now = System.currentTimeMillis()
        if (abs(
                now - devPreference.getLong(
                    LAST_REFRESH_SETTINGS_FEED,
                    0L
                )
            ) > criteria
        ) {
            devPreference.edit().putLong(LAST_REFRESH_SETTINGS_FEED, now).apply()
            return true
        }
        return false
    }

    companion object {
        const val PREFERENCE_NAME = "app_recent_song"

        /**
         * Shared by all three item types and watched by both LiveData accessors; its value's
         * prefix decides how the other keys are read.
         */
        const val RECENT_MEDIA_ID_KEY = "recent_media_id"
        const val RECENT_MEDIA_STREAM_KEY = "recent_media_stream"

        /**
         * Radio branch keys. Changing any key string makes values saved under the old string
         * unreadable.
         */
        const val RECENT_RADIO_CHANNEL_ID_KEY = "recent_radio_channel_id"
        const val RECENT_RADIO_CHANNEL_NAME_KEY = "recent_radio_name"
        const val RECENT_RADIO_CHANNEL_ICON_KEY = "recent_radio_channel_icon"
        const val RECENT_RADIO_CHANNEL_ICON_SQUARE_KEY =
            "recent_radio_channel_square_icon"
        const val RECENT_RADIO_CHANNEL_JSON_STRING_KEY =
            "recent_radio_channel_json"
        const val RECENT_NIELSEN_STATION_TYPE_KEY =
            "recent_radio_nielsen_station_type"
        const val RECENT_NIELSEN_STATION_ID_KEY =
            "recent_radio_nielsen_station_id"
        const val RECENT_NIELSEN_CHANNEL_ID_KEY =
            "recent_radio_nielsen_channel_id"

        /**
         * Episode branch keys; the inHouseId key is written only when the id is not null.
         */
        const val RECENT_EPISODE_ID_KEY = "recent_episode_id"
        const val RECENT_EPISODE_TITLE_KEY =
            "recent_episode_title"
        const val RECENT_EPISODE_DESCRIPTION_ID_KEY =
            "recent_episode_description"
        const val RECENT_EPISODE_PODCAST_ID_KEY =
            "recent_episode_podcast_id"
        const val RECENT_EPISODE_DATE_KEY = "recent_episode_date"
        const val RECENT_EPISODE_DURATION_KEY =
            "recent_episode_duration_id"
        const val RECENT_EPISODE_INHOUSE_ID_KEY = "recent_inhouse_id"
        const val RECENT_EPISODE_ENRICHEDMETADATA_KEY =
            "recent_episode_enrichedmetadata"
        const val RECENT_EPISODE_PODCAST_TITLE_KEY =
            "recent_episode_podcast_title"
        const val RECENT_EPISODE_PODCAST_IMAGE_KEY =
            "recent_episode_podcast_image"

        /**
         * Clip branch keys, read back only when the media id prefix is clip.
         */
        const val RECENT_NEWS_TITLE_KEY = "recent_news_title"
        const val RECENT_NEWS_SUBTITLE_KEY = "recent_news_subtitle"
        const val RECENT_NEWS_DATE_KEY = "recent_news_date"
        const val RECENT_NEWS_IMAGE_KEY = "recent_news_image"
        const val RECENT_NEWS_DURATION_KEY = "recent_news_duration"

        /**
         * Key in devPreference for the stream URL saved by saveCurrentBuiltStreamUrl.
         */
        const val CURRENT_STREAM_URL = "currentStreamUrl"

        /**
         * Key in devPreference for the last settings-feed refresh time, in epoch milliseconds.
         */
        const val LAST_REFRESH_SETTINGS_FEED = "com.veldalio.radio.player.source.PersistentStorageRecent.LastRefreshSettingsFeed"


    }
}
