/*
 * Wraps an item content-type function as an index lookup over items.
 */
package com.veldalio.radio.app.ui.podcast.mine

class MinePodcastItemsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
