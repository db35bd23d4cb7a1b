/*
 * Pulls app configuration from a remote API into local DAO tables and serves the stored data back
 * as LiveData streams or direct reads. refreshAppData fetches settings on the IO dispatcher and
 * maps each result type to a NetworkType. Only a successful result reaches showSuccess, which
 * writes channels, policy sites, home and discovery content, and finally the default settings. The
 * channel id selected in appSettingsData decides which channel row and discovery content are
 * observed, which discovery content is downloaded, and which onboarding image is kept. The
 * downloaded-episode methods store, read and delete rows; add and remove start detached
 * coroutines, so their writes may finish after the call returns.
 */
package com.veldalio.radio.database.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData

import com.google.gson.Gson
import com.veldalio.radio.database.DatabaseChannel
import com.veldalio.radio.database.DownloadedEpisode
import com.veldalio.radio.database.asDomainModel
import com.veldalio.radio.database.database.ChannelDatabase
import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.network.AppSettings
import com.veldalio.radio.network.Image
import com.veldalio.radio.network.NielsenProperties
import com.veldalio.radio.network.Stream
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.DiscoveryContentDatabase
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.network.model.HomeContentDatabase
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.network.response.NetworkType
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.settings.AppSettingsData

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * apiRepository supplies remote data, database supplies the DAOs that every method reads or
 * writes, and appSettingsData supplies the currently selected channel id.
 */
class AppRepositoryImpl(
    private val apiRepository: ApiRepository,
    private val database: ChannelDatabase,
    private val appSettingsData: AppSettingsData,
) : AppRepository {

    /**
     * Only a Success result writes anything; both error branches return at once and leave stored
     * data untouched.
     */
    override suspend fun refreshAppData(): NetworkType {
        return withContext(Dispatchers.IO) {
            val result = apiRepository.getSettings()
            return@withContext when (result) {
                is ResultWrapper.NetworkError -> {
                    return@withContext showNetworkError()
                }
                is ResultWrapper.GenericError -> {
                    return@withContext showGenericError()
                }
                is ResultWrapper.Success -> {
                    // showSuccess returns a Triple, but only its NetworkType is used here; the
                    // refresh interval and search delay it also returns are dropped.
                    return@withContext showSuccess(result.value).first
                }
                else -> {
                    // Covers any other ResultWrapper subtype, which is reported as a generic
                    // ERROR.
                    return@withContext NetworkType.ERROR
                }
            }
        }
    }

    override fun radioChannels(): LiveData<List<Channel>> {
        // Each emitted list of stored channel entities is converted to domain Channel objects with
        // asDomainModel.
        return database.channelDao().loadChannels().asLiveData().map {
            it.asDomainModel()
        }
    }

    override fun homeContentChannels(): LiveData<List<HomeContentDatabase>> {
        return database.homeContentDao().getAll().asLiveData().map {
            it
        }
    }

    override fun discoveryContent(): LiveData<DiscoveryContentDatabase> {
        // The channel id is read once, when this method is called, so changing the selection later
        // does not retarget the returned LiveData. filterNotNull holds back emissions until a
        // matching row exists.
        return database.discoveryContentDao().getById(appSettingsData.getChannelId())
            .filterNotNull().asLiveData()
    }

    override fun channel(): LiveData<Channel> {
        // The selected id is captured at call time here as well. The fields are passed by
        // position, so their order must match the Channel constructor.
        return (
            database.channelDao().loadChannelBasedOnId(appSettingsData.getChannelId()).filterNotNull().asLiveData()
        ).map {
            // Nothing is emitted while no row matches the selected channel id.
            Channel(
                it.channelId,
                it.name,
                it.normalStream,
                it.highStream,
                it.primaryLogo,
                it.secondaryLogo,
                it.secondarySquareLogo,
                it.appOnBoardingImage,
                it.mainColor,
                it.policy,
                it.jsonString,
                it.stationId,
                it.stationType,
                it.nielsenChannelId

            )
        }
    }

    override fun sites(): LiveData<List<SettingsDatabase>> {
        return (
            database.sitesDao().getSites().asLiveData()
        ).map {
            it
        }
    }

    override fun channelsOnce(): List<Channel> {
        // Reads synchronously on the caller's thread; this method does not switch dispatchers.
        return database.channelDao().loadChannelsOnce().asDomainModel()
    }

    override fun sitesOnce(): List<SettingsDatabase> {
        return database.sitesDao().getSitesOnce()
    }

    /**
     * Every access queries the DAO again, and the result is null when no settings row has been
     * saved.
     */
    override val defaultSettings: DefaultSettings?
        get() = database.defaultSettingsDao().get()

    override fun getDefaultSettingsByLiveData(): LiveData<DefaultSettings> {
        // filterNotNull suppresses emissions until showSuccess has saved a settings row at least
        // once.
        return (
            database.defaultSettingsDao().getByFlow().filterNotNull().asLiveData()
        ).map {
            it
        }
    }

    override fun podcastEpisodes(): LiveData<List<Episode>> {
        return (
            database.downloadedEpisodeDao().getDownloadedPodcasts().asLiveData()
        ).map {
            it.asDomainModel()
        }
    }

    override fun podcastStorageUsage(): LiveData<String?> {
        // The total file size is passed on as the DAO emits it, as a nullable String.
        return database.downloadedEpisodeDao().getSumFileSizeOfAllDownloadedPodcasts()
            .asLiveData()
    }


    /**
     * The episode is stored only when all eleven required fields are non-null; otherwise nothing
     * is saved and the caller gets no signal. The image falls back from the episode's own URL to
     * podcastImage and then to an empty string, while inHouse and enrichedMetadata default to
     * false.
     */
    override fun addEpisode(episode: Episode, podcastImage: String?, downloadedFilePath: String) {
        if (episode.id != null && episode.description != null &&
            episode.durationFormatted != null && episode.duration != null &&
            episode.podcastId != null && episode.publishedDate != null &&
            episode.publishedDateFormatted != null && episode.timeStamp != null &&
            episode.title != null && episode.type != null &&
            episode.url != null
        ) {
            // downloadedTimestamp records the moment of the call as an ISO-8601 instant string.
            val downloadedDownloadedEpisode = DownloadedEpisode(
                id = episode.id!!,
                downloadedTimestamp = DateTimeFormatter
                    .ISO_INSTANT
                    .withZone(ZoneId.of("UTC+2"))
                    .format(Instant.now()),
                description = episode.description!!,
                durationFormatted = episode.durationFormatted!!,
                duration = episode.duration!!,
                fileSize = episode.fileSize,
                podcastId = episode.podcastId!!,
                publishedDate = episode.publishedDate!!,
                publishedDateFormatted = episode.publishedDateFormatted!!,
                timeStamp = episode.timeStamp!!,
                title = episode.title!!,
                type = episode.type!!,
                url = episode.url!!,
                imageUrl = episode.imageUrl ?: podcastImage ?: "",
                downloadedFilePath = downloadedFilePath,
                inHouse = episode.inHouse ?: false,
                inHouseId = episode.inHouseId,
                enrichedMetadata = episode.enrichedAdMetadata ?: false,
            )

            // A new scope, not tied to any lifecycle, is created for each call. The method returns
            // before the insert runs, so an immediate checkIfEpisodeDownloaded can still return
            // false.
            CoroutineScope(Dispatchers.IO).launch {
                database.downloadedEpisodeDao().addDownloadedPodcast(downloadedDownloadedEpisode)
            }
        }
    }

    override fun getEpisode(id: Int): Episode? {
        // Runs synchronously on the caller's thread.
        val episode = database.downloadedEpisodeDao().getDownloadedPodcastById(id)
        if (episode != null) {
            // Copies the stored row back into a domain Episode; downloadedTimestamp and
            // downloadedFilePath are not carried over.
            return Episode(
                id = episode.id,
                description = episode.description,
                publishedDate = episode.publishedDate,
                publishedDateFormatted = episode.publishedDateFormatted,
                enrichedAdMetadata = episode.enrichedMetadata,
                podcastId = episode.podcastId,
                title = episode.title,
                timeStamp = episode.timeStamp,
                type = episode.type,
                url = episode.url,
                imageUrl = episode.imageUrl,
                inHouseId = episode.inHouseId,
                inHouse = episode.inHouse,
                fileSize = episode.fileSize,
                duration = episode.duration,
                durationFormatted = episode.durationFormatted,
            )
        }
        return null
    }

    override fun removeEpisode(id: Int?) {
        // A null id is ignored, so an episode without an id can never be deleted through this
        // method.
        if (id == null) {
            return
        }

        // Like addEpisode, the delete runs in a detached IO coroutine after this method has
        // returned.
        CoroutineScope(Dispatchers.IO).launch {
            database.downloadedEpisodeDao().removeDownloadedPodcast(id)
        }
    }

    override fun checkIfEpisodeDownloaded(id: Int): Boolean {
        // Synchronous lookup that reflects only writes already completed, not ones still pending
        // from addEpisode or removeEpisode.
        return database.downloadedEpisodeDao().isEpisode(id)
    }

    override fun getEpisodeFilePath(id: Int): String? {
        return database.downloadedEpisodeDao().getDownloadedFilePathBasedOnId(id)
    }

    override fun removeAllEpisodes() {
        // Unlike removeEpisode, this calls the DAO directly on the caller's thread without
        // starting a coroutine.
        database.downloadedEpisodeDao().removeDownloadedPodcast()
    }

    private fun showGenericError(): NetworkType {
        return NetworkType.ERROR
    }

    private fun showNetworkError(): NetworkType {
        return NetworkType.NETWORK_ERROR
    }

    /**
     * Writes happen in a fixed order: channels, then policy sites, then per-channel content, then
     * default settings. The method returns SUCCESS together with the resolved refresh interval and
     * search delay. Every item is saved on its own, so an entry with missing data is skipped
     * without stopping the others.
     */
    private suspend fun showSuccess(settings: AppSettings): Triple<NetworkType, Int, Int> {
        settings.channels?.let { channels ->
            channels.forEach {
                // findImages returns null only when the image list or id is null, and findStreams
                // only when the stream list is null. An empty list still yields a holder, so the
                // channel is saved with empty strings.
                val imageTraversal = findImages(it.images, it.id)
                val streamTraversal = findStreams(it.streams)
                // Takes the URL of the first policy site whose channelId matches this channel; if
                // none matches, an empty string is stored.
                val policyUrl =
                    settings.settings?.policy?.sites?.firstOrNull { site -> site.channelId == it.id }?.url
                val gson = Gson()
                // The whole network channel object is serialized by Gson, parsed into a JSONObject
                // and turned back into a string, which is stored as jsonString.
                val jsonObject = JSONObject(gson.toJson(it))
                // A channel is skipped unless it has an id, name, mainColor and nielsenProperties
                // and both lookups returned non-null.
                if (it.id != null &&
                    it.name != null &&
                    it.mainColor != null &&
                    it.nielsenProperties != null &&
                    imageTraversal != null &&
                    streamTraversal != null
                ) {
                    saveToDatabase(
                        it.id!!,
                        it.name!!,
                        it.mainColor!!,
                        it.nielsenProperties!!,
                        imageTraversal,
                        streamTraversal,
                        policyUrl ?: "",
                        jsonObject.toString()
                    )
                }
            }
        }
        settings.settings?.policy?.sites?.let { sites ->
            sites.forEachIndexed { index, site ->
                if (site.channelId != null && site.url != null) {
                    // position is the index in the server list, counting skipped entries. For
                    // example, with sites [a, b without url, c], a is saved at position 0 and c at
                    // position 2.
                    database.sitesDao().save(
                        SettingsDatabase(
                            channelId = site.channelId!!,
                            url = site.url!!,
                            position = index
                        )
                    )
                }
            }
        }
        settings.settings?.channelEndpoints?.let {
            // The calls run one after another because each suspend call finishes before the loop
            // continues. A failed fetch is skipped silently.
            it.forEach {
                if (it.homeContent != null && it.id != null) {
                    when (val homeContentResult = apiRepository.getHomeContent(it.homeContent!!)) {
                        is ResultWrapper.Success -> {
                            database.homeContentDao()
                                .add(HomeContentDatabase(it.id!!, homeContentResult.value))
                        }
                        else -> {
                        }
                    }
                }
                // Discovery content is fetched only for the endpoint matching the selected channel
                // id, using the same getHomeContent call with the discoverContent address.
                if (it.id != null && it.id == appSettingsData.getChannelId() && it.discoverContent != null) {
                    when (val discoveryContentResult =
                        apiRepository.getHomeContent(it.discoverContent!!)) {
                        is ResultWrapper.Success -> {
                            database.discoveryContentDao()
                                .add(
                                    DiscoveryContentDatabase(
                                        it.id!!,
                                        discoveryContentResult.value
                                    )
                                )
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        // Missing or non-numeric values fall back to defaults. For example, "600" gives 600, while
        // "abc" or null gives 300; searchDelay falls back to 500 in the same way.
        val podcastRefreshInterval =
            settings.settings?.feedRefreshTimeout?.toIntOrNull() ?: 300
        val searchDelay = settings.settings?.searchDelay?.toIntOrNull() ?: 500
        val showNewAppDisclaimer = settings.settings?.showNewAppDisclaimer ?: false
        val showExpiringAppDisclaimer = settings.settings?.showExpiringAppDisclaimer ?: false
        val loggingEnableAnalytics = settings.settings?.logging?.enableAnalytics ?: false
        val loggingEnableAWSKinesis = settings.settings?.logging?.enableAWSKinesis ?: false
        val episodeProgressLogInterval =
            settings.settings?.logging?.episodeProgressLogInterval ?: 20
        // When the auth age constraints are absent, the range defaults to 13 through 130.
        val unverifiedUserAgeMinimum = settings.settings?.auth?.ageConstraints?.min ?: 13
        val unverifiedUserAgeMaximum = settings.settings?.auth?.ageConstraints?.max ?: 130
        val sponsorColor = settings.settings?.sponsorColor ?: "#004E91"
        val enablePollDefaultValue = settings.settings?.enablePollDefaultValue ?: false

        // Saved last, so observers of the default settings see a row only after the channel, site
        // and content writes above have run.
        database.defaultSettingsDao().save(
            DefaultSettings(
                feedRefreshTimeout = podcastRefreshInterval,
                enableAnalytics = loggingEnableAnalytics,
                enableAWSKinesis = loggingEnableAWSKinesis,
                episodeProgressLogInterval = episodeProgressLogInterval,
                ageMin = unverifiedUserAgeMinimum,
                ageMax = unverifiedUserAgeMaximum,
                searchDelay = searchDelay,
                sponsorColor = sponsorColor,
                enablePollDefaultValue = enablePollDefaultValue,
                showNewAppDisclaimer = showNewAppDisclaimer,
                showExpiringAppDisclaimer = showExpiringAppDisclaimer,
            )
        )

        return Triple(NetworkType.SUCCESS, podcastRefreshInterval, searchDelay)
    }

    /**
     * Mutable holder that findImages fills in; each field stays null when no image of that type
     * was found.
     */
    private data class ImagesTraversal(
        var primary: String? = null,
        var secondary: String? = null,
        var squaredSecondary: String? = null,
        var onBoarding: String? = null,
    )

    /**
     * Holder that findStreams fills in; only mp3 URLs are placed in it.
     */
    private data class StreamTraversal(
        var highQualityStream: String? = null,
        var mediumQualityStream: String? = null,
    )

    /**
     * Types are matched as exact strings, unknown types are ignored, and a later image of the same
     * type overwrites an earlier one.
     */
    private fun findImages(images: List<Image>?, channelId: Int?): ImagesTraversal? {
        if (images != null && channelId != null) {
            val imagesTraversal = ImagesTraversal()

            images.forEach {
                when (it.type) {
                    "AppOnboarding" -> {
                        // The onboarding image is kept only for the selected channel, with a
                        // height query added; for example, img.png becomes img.png?h=600.
                        if (channelId != null && appSettingsData.getChannelId() == channelId) {
                            imagesTraversal.onBoarding = it.url + "?h=600"
                        }
                    }
                    "LogoPrimary" -> {
                        imagesTraversal.primary = it.url
                    }
                    "LogoSecondary" -> {
                        imagesTraversal.secondary = it.url
                    }
                    "LogoSecondarySquare" -> {
                        imagesTraversal.squaredSecondary = it.url
                    }
                }
            }


            return imagesTraversal
        }
        return null
    }

    private fun findStreams(stream: List<Stream>?): StreamTraversal? {
        stream?.let {
            val streamTraversal = StreamTraversal()

            // Entries that are not mp3 or have any quality other than medium or high are ignored,
            // and the last match for each quality wins.
            it.forEach {
                if (it.quality == "medium" && it.type == "mp3") {
                    streamTraversal.mediumQualityStream = it.url
                }

                if (it.quality == "high" && it.type == "mp3") {
                    streamTraversal.highQualityStream = it.url
                }
            }

            return streamTraversal
        }
        return null
    }

    /**
     * Any missing image or stream URL is stored as an empty string, as are nielsen.stationId and
     * nielsen.channelId when null. medium-quality becomes normalStream and high-quality becomes
     * highStream.
     */
    private fun saveToDatabase(
        id: Int,
        name: String,
        color: String,
        nielsen: NielsenProperties,
        imageTraversal: ImagesTraversal,
        streamTraversal: StreamTraversal,
        policy: String,
        json: String,
    ) {
        database.channelDao().save(
            DatabaseChannel(
                channelId = id,
                name = name,
                normalStream = streamTraversal.mediumQualityStream ?: "",
                highStream = streamTraversal.highQualityStream ?: "",
                primaryLogo = imageTraversal.primary ?: "",
                secondaryLogo = imageTraversal.secondary ?: "",
                secondarySquareLogo = imageTraversal.squaredSecondary ?: "",
                appOnBoardingImage = imageTraversal.onBoarding ?: "",
                mainColor = color,
                policy = policy,
                stationType = nielsen.stationType.toString(),
                stationId = nielsen.stationId ?: "",
                nielsenChannelId = nielsen.channelId ?: "",
                jsonString = json
            )
        )
    }
}
