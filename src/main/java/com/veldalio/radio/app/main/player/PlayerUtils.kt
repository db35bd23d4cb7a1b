/*
 * Packs a network Item into a Bundle of string-keyed player metadata, with duration and stream URL
 * taken only from the first audio entry.
 */
package com.veldalio.radio.app.main.player

import android.os.Bundle

import com.veldalio.radio.network.model.Item

fun addFromItemToBundle(item: Item, type: String): Bundle = Bundle().apply {
    putString("com.veldalio.radio.app.services.source.Title", item.title)
    putString("com.veldalio.radio.app.services.source.Image", item.imageUrl)
    putString("com.veldalio.radio.app.services.source.Subtitle", item.subtitle)
    putString("com.veldalio.radio.app.services.source.Dato", item.publishDate)
    putString("com.veldalio.radio.app.services.source.TYPE", type)
    // With null or empty audio, neither the Duration nor the Stream key is written; a null
    // duration is stored as 0.
    item.audio?.firstOrNull()?.let {
        putInt("com.veldalio.radio.app.services.source.Duration", (it.duration ?: 0))
        putString("com.veldalio.radio.app.services.source.Stream", it.url)
    }
}
