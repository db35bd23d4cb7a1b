/*
 * Room converter that keeps one ContentOverlayImage as Gson JSON text in a column and rebuilds it
 * when read.
 */
package com.veldalio.radio.network.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldalio.radio.network.model.ContentOverlayImage
import java.lang.reflect.Type

class OverlayImageConverter {

    private val gson = Gson()

    @TypeConverter
    fun stringToOverlayImage(data: String?): ContentOverlayImage {
        if (data.isNullOrBlank()) {
            // Missing or blank text becomes an overlay built from an empty string instead of null,
            // so readers still get an object.
            return ContentOverlayImage("")
        }
        val type: Type = object : TypeToken<ContentOverlayImage>() {}.type

        return gson.fromJson(data, type)
    }

    @TypeConverter
    fun overlayImageToString(item: ContentOverlayImage): String {
        return gson.toJson(item)
    }

}
