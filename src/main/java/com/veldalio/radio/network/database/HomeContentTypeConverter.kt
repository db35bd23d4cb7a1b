/*
 * Room converter that holds a List<HomeContentModel> as one Gson JSON string; unlike the sibling
 * converters, its reader takes a non-null String.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.HomeContentModel
import java.lang.reflect.Type
import java.util.Collections

class HomeContentTypeConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToHomeContentModel(data: String): List<HomeContentModel> {
        // Blank text, such as an empty stored string, returns an immutable empty list before Gson
        // runs.
        if (data.isBlank()) {
            return Collections.emptyList()
        }
        val listType: Type = object : TypeToken<List<HomeContentModel>>() {}.type

        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun homeContentModelToString(homeContentModel: List<HomeContentModel>): String {
        return gson.toJson(homeContentModel)
    }

}
