/*
 * Builds an index-only lazy-list key by passing the index and the episode at that index to the
 * given function.
 */
package com.veldalio.radio.app.ui.podcast.all

import com.veldalio.radio.network.model.Episode

internal class IndexedItemKey(private val key: (Int, Episode) -> Any, private val items: List<Episode>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items.get(index))
    }
}
