/*
 * Maps a grid index to a non-null key by applying key to the item at that index.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal class AllPodcastsKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(
        p1: Int,
    ): Any {
        return key(items[p1])
    }

}
