/*
 * Returns the content type that the wrapped function assigns to the item at a given list index.
 */
package com.veldalio.radio.app.ui.podcast.all

class AllPodcastsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
