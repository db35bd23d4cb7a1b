/*
 * Supplies the content type for each lazy-list row; every index yields null.
 */
package com.veldalio.radio.app.ui.podcast.all

import com.veldalio.radio.network.model.Episode

internal class IndexedItemContentType(private val items: List<Episode>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
