/*
 * Resolves a media id of the form prefix-number into playable metadata for a live radio channel, a
 * clip or a podcast episode. The single-id load delegates to validate, which splits the id on
 * hyphens and branches on the first part. Radio channels come from the local repository and clips
 * from the caller's Bundle. Episodes come from local downloads first and from the API otherwise.
 * Unresolved cases end in null, but a non-numeric second part can throw NumberFormatException in
 * the radio and episode branches.
 */
package com.veldalio.radio.player.source

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast

import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.player.StreamType
import com.veldalio.radio.player.findStreamFromSettings

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PlayableSourceLoader(
    private val context: Application,
    private val apiRepository: ApiRepository,
    private val appRepository: AppRepository,
    private val networkStateRepository: NetworkStateRepository,
    private val prefs: SharedPreferences,
) : PlayableSource {

    /**
     * Passes no Bundle, so clip ids loaded through here never match and always return null.
     */
    override suspend fun load(mediaId: String): PlayableMetadata? {
        return validate(mediaId)
    }

    override suspend fun load(mediaIds: List<String>) {
    }

    /**
     * Only splitId[0] and splitId[1] are read, so "episode-42-x" ignores its third part. An id
     * without a hyphen fails takeIf and yields null. The bundle matters only for clips.
     */
    suspend fun validate(mediaId: String, bundle: Bundle? = null): PlayableMetadata? =
        mediaId.split("-").takeIf { it.size > 1 }?.let { splitId ->
            when (splitId[0]) {
                "radio" -> appRepository.channelsOnce().forEach { channel ->
                    findStreamFromSettings(
                        networkStateRepository.isMetered(),
                        prefs
                    ).let { streamType ->
                        if (channel.channelId == splitId[1].toInt()) {
                            // Because forEach is inline, this return leaves validate itself.
                            // "radio-3" resolves to the first channel whose channelId is 3. The
                            // stream type is recomputed for each channel, and highStream is chosen
                            // only for StreamType.HIGH.
                            return RadioPlayableMetadata(
                                id = mediaId,
                                stream = if (streamType == StreamType.HIGH) channel.highStream
                                else channel.normalStream,
                                channelId = channel.channelId,
                                name = channel.name,
                                nielsenChannelId = channel.nielsenChannelId,
                                stationId = channel.stationId,
                                stationType = channel.stationType,
                                icon = channel.primaryLogo,
                                iconSquare = channel.secondarySquareLogo,
                                jsonString = channel.jsonString,
                            )
                        }
                    }
                }

                "clip" -> if (bundle != null && bundle.getString(TYPE)
                        .let { it == TYPE_NEWS || it == TYPE_CLIP }
                ) {
                    // Reached only when the Bundle's TYPE is news or clip. Absent strings become
                    // empty and an absent duration reads as 0.
                    return ClipPlayableMetadata(
                        id = mediaId,
                        stream = bundle.getString(STREAM) ?: "",
                        title = bundle.getString(TITLE) ?: "",
                        subtitle = bundle.getString(SUBTITLE) ?: "",
                        date = bundle.getString(DATE) ?: "",
                        duration = bundle.getInt(DURATION),
                        imageUrl = bundle.getString(IMAGE) ?: ""
                    )
                }

                "episode" -> {
                    // A downloaded episode found locally is converted without a podcast, so its
                    // podcast title comes out empty.
                    if (appRepository.checkIfEpisodeDownloaded(splitId[1].toInt())) {
                        appRepository.getEpisode(splitId[1].toInt()).let { episode ->
                            if (episode != null) {
                                return transformEpisodeToMetadata(mediaId, episode)
                            }
                        }
                    }
                    // Falls back to the API. Any non-Success result returns null from validate at
                    // once.
                    return apiRepository.getEpisodesFromIds(splitId[1])
                        .let { episodeResponse ->
                            if (episodeResponse is ResultWrapper.Success) episodeResponse.value
                            else return null
                        }.let { episodes ->
                            if (episodes.isNullOrEmpty()) {
                                // MainScope runs on the main dispatcher, where a Toast must be
                                // shown, and launching does not hold back the null result.
                                MainScope().launch {
                                    Toast.makeText(
                                        context,
                                        "Noe gikk galt, prøv igjen senere",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                null
                            } else {
                                // Only the first returned episode is used. Its podcast is fetched
                                // so that the podcast title, channel and image can fill in the
                                // metadata.
                                val episode = episodes.first()
                                apiRepository.getPodcastFromId(episode.podcastId.toString())
                                    .let { podcastResponse ->
                                        (if (podcastResponse is ResultWrapper.Success) podcastResponse.value
                                        else return null).let { pod ->
                                            return (pod.enrichedAdMetadata == true).let {
                                                // The podcast's flag overwrites the episode's own,
                                                // so a null or false podcast flag leaves the episode
                                                // false before conversion.
                                                episode.enrichedAdMetadata = it
                                                transformEpisodeToMetadata(
                                                    mediaId,
                                                    episode,
                                                    pod
                                                )
                                            }
                                        }
                                    }
                            }
                        }
                }
                else -> {}
            }
            // Reached for unknown prefixes, radio ids with no matching channel, and clips without
            // a valid Bundle.
            return null
        }

    /**
     * Keys and type values for the Bundle passed to validate. The clip branch reads TYPE and the
     * field keys.
     */
    companion object {
        const val TYPE = "com.veldalio.radio.app.services.source.TYPE"
        const val TYPE_RADIO = "radio"
        const val TYPE_CLIP = "clip"
        const val TYPE_NEWS = "news"
        const val TYPE_EPISODE = "episode"

        const val STREAM = "com.veldalio.radio.app.services.source.Stream"
        const val TITLE = "com.veldalio.radio.app.services.source.Title"
        const val SUBTITLE = "com.veldalio.radio.app.services.source.Subtitle"
        const val DATE = "com.veldalio.radio.app.services.source.Dato"
        const val DURATION = "com.veldalio.radio.app.services.source.Duration"
        const val IMAGE = "com.veldalio.radio.app.services.source.Image"
    }
}
