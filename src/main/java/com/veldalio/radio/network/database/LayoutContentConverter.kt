/*
 * Room converter that stores a single ContentLayout object, not a list, as Gson JSON text and
 * restores it on read.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.ContentLayout
import java.lang.reflect.Type

class LayoutContentConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToLayoutContent(data: String?): ContentLayout {
        if (data.isNullOrBlank()) {
            // Null or blank text yields a placeholder layout with an empty string and a new
            // mutable empty list.
            return ContentLayout("", ArrayList())
        }
        val type: Type = object : TypeToken<ContentLayout>() {}.type

        return gson.fromJson(data, type)
    }

    @TypeConverter
    fun layoutContentToString(item: ContentLayout): String {
        return gson.toJson(item)
    }

}
