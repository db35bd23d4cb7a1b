/*
 * Stores a list of home content models as one Room row under an integer id, converted through
 * HomeContentTypeConverter.
 */
package com.veldalio.radio.network.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.veldalio.radio.network.database.HomeContentTypeConverter

@Entity
data class HomeContentDatabase(
    @PrimaryKey val id: Int,
    @TypeConverters(HomeContentTypeConverter::class) val content: List<HomeContentModel>

)
