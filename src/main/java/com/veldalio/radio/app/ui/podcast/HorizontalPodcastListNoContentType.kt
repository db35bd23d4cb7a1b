/*
 * Gives every item a null content type, whatever value is passed.
 */
package com.veldalio.radio.app.ui.podcast

internal object HorizontalPodcastListNoContentType : (Any?) -> Nothing? {
    override fun invoke(podcast: Any?): Nothing? {
        return null
    }
}
