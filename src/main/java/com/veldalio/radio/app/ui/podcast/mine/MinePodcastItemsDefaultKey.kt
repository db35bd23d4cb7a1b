package com.veldalio.radio.app.ui.podcast.mine

/**
 * Key function that returns null for whatever item it receives.
 */
object MinePodcastItemsDefaultKey : (Any) -> Any? {

    override fun invoke(item: Any) = null

}
