/*
 * A function object that ignores its argument and always returns null as the key.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
internal object AllPodcastsNullKey : (Any?) -> Nothing? {

    override fun invoke(
        p1: Any?,
    ): Nothing? {
        return null
    }

}
