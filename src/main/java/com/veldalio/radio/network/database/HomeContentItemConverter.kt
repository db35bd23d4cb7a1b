/*
 * Room converter that stores a List<Item> as Gson JSON text and parses it back with the same Gson
 * instance.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.Item
import java.lang.reflect.Type
import java.util.Collections

class HomeContentItemConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToItem(data: String?): List<Item> {
        if (data.isNullOrBlank()) {
            // Null or blank columns give a shared immutable empty list, so callers must not add to
            // it.
            return Collections.emptyList()
        }
        val listType: Type = object : TypeToken<List<Item>>() {}.type

        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun itemToString(item: List<Item>): String {
        return gson.toJson(item)
    }

}
