/*
 * Maps a grid index to a key by applying key to the item at that index in items.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class AllPodcastsCategoryKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(
        p1: Int,
    ): Any {
        return key(items[p1])
    }

}
