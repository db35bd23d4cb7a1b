package com.veldalio.radio.network.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Room entity whose whole content list is stored through Converters, keyed by id.
 */
@Entity
data class DiscoveryContentDatabase(
    @PrimaryKey val id: Int,
    @TypeConverters(Converters::class) val content: List<HomeContentModel>
)
