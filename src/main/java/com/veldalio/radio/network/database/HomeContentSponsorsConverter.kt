/*
 * Room converter that writes a List<Sponsors> as Gson JSON and reads it back, mapping null or
 * blank text to an empty list.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.Sponsors
import java.lang.reflect.Type
import java.util.Collections

class HomeContentSponsorsConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToSponsors(data: String?): List<Sponsors> {
        if (data.isNullOrBlank()) {
            return Collections.emptyList()
        }
        // Without the TypeToken, erasure would leave Gson producing generic maps instead of
        // Sponsors objects.
        val listType: Type = object : TypeToken<List<Sponsors>>() {}.type

        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun sponsorsToString(item: List<Sponsors>): String {
        return gson.toJson(item)
    }

}
