/*
 * Stores a list of home content models as one Room row under an integer id.
 */
package com.veldalio.radio.network.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.veldalio.radio.network.database.HomeContentTypeConverter

/**
 * Room cannot store a list column directly, so HomeContentTypeConverter turns it into a storable
 * value and back.
 */
@Entity
data class DiscoveryContentDatabase(
    @PrimaryKey val id: Int,
    @TypeConverters(HomeContentTypeConverter::class) val content: List<HomeContentModel>
)
