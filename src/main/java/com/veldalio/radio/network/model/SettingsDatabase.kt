package com.veldalio.radio.network.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity for a channel's policy site; position is its index in the settings list.
 */
@Entity
data class SettingsDatabase(
    @PrimaryKey val channelId: Int,
    val url: String,
    @ColumnInfo(name = "order") val position: Int
)
