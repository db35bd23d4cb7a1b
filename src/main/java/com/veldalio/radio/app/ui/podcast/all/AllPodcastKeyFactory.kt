package com.veldalio.radio.app.ui.podcast.all

// Default per-item value for grid items: always null
object AllPodcastKeyFactory : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item gets the same null.
     */
    override fun invoke(it: Any?) = null
}
