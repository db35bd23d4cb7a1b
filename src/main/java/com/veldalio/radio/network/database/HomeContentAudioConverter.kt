/*
 * Room converter that stores a List<Audio> in one column as Gson JSON text; null or blank text
 * reads back as an empty list.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.Audio
import java.lang.reflect.Type
import java.util.Collections

class HomeContentAudioConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToAudio(data: String?): List<Audio>? {
        if (data.isNullOrBlank()) {
            return Collections.emptyList()
        }
        // The TypeToken subclass keeps the element type that erasure would drop, so Gson builds
        // Audio objects.
        val listType: Type = object : TypeToken<List<Audio>>() {}.type

        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun audioToString(item: List<Audio>): String {
        return gson.toJson(item)
    }

}
