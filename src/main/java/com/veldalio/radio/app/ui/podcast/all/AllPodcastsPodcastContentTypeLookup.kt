/*
 * Maps a grid index to the content type of the matching item by calling contentType on items at
 * that index, and null is allowed.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class AllPodcastsPodcastContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    override fun invoke(
        p1: Int,
    ): Any? {
        return contentType(items[p1])
    }

}
