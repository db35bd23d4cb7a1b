/*
 * Maps a grid index to a content type by applying contentType to the item at that index, and the
 * result may be null.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class AllPodcastsContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    override fun invoke(
        p1: Int,
    ): Any? {
        return contentType(items[p1])
    }

}
