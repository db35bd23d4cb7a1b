/*
 * Binds an Item to a two-String callback. On each call it reads the item's id and title and passes
 * them in that order.
 */
package com.veldalio.radio.app.ui.home.content

import com.veldalio.radio.network.model.Item

internal class SectionPlayerBoxPodcastClick(
    private val podcastClick: (String, String) -> Unit,
    private val item: Item,
) : () -> Unit {
    override fun invoke() {
        podcastClick(item.id, item.title)
    }
}
