package com.veldalio.radio.network.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Same shape as DiscoveryContentDatabase, but Room keeps it in its own table.
 */
@Entity
data class HomeContentDatabase(
    @PrimaryKey val id: Int,
    @TypeConverters(Converters::class) val content: List<HomeContentModel>

)
