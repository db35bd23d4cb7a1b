/*
 * A Room database that stores six entity tables: channels, downloaded episodes, discovery content,
 * home content, sites and default settings. It exposes one abstract accessor for each DAO, and
 * Room generates the code behind them.
 */
package com.veldalio.radio.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veldalio.radio.database.ChannelDao
import com.veldalio.radio.database.DiscoverContentDao
import com.veldalio.radio.database.DownloadedEpisodeDao
import com.veldalio.radio.database.HomeContentDao
import com.veldalio.radio.database.SitesDao
import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.database.settings.DefaultSettingsDao
import com.veldalio.radio.database.DatabaseChannel
import com.veldalio.radio.network.model.DiscoveryContentDatabase
import com.veldalio.radio.database.DownloadedEpisode
import com.veldalio.radio.network.model.HomeContentDatabase
import com.veldalio.radio.network.model.SettingsDatabase

/**
 * Changing the entity list or a table's shape needs a higher version. Raising the version without
 * a matching migration stops Room from opening an existing database, unless destructive migration
 * is allowed where the database is built.
 */
@Database(entities = [DatabaseChannel::class, DownloadedEpisode::class, DiscoveryContentDatabase::class, HomeContentDatabase::class, SettingsDatabase::class, DefaultSettings::class], version = 23)
abstract class ChannelDatabase: RoomDatabase() {
    abstract fun channelDao(): ChannelDao
    abstract fun downloadedEpisodeDao(): DownloadedEpisodeDao
    abstract fun discoveryContentDao(): DiscoverContentDao
    abstract fun homeContentDao(): HomeContentDao
    abstract fun sitesDao(): SitesDao
    abstract fun defaultSettingsDao(): DefaultSettingsDao
}
