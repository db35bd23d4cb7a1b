/*
 * Invokes the click callback with the follow flag fixed at construction.
 */
package com.veldalio.radio.app.ui.podcast

class PodcastAboutFollowAction(private val onFollowClick: (Boolean) -> Unit, private val follow: Boolean) : () -> Unit {
    override fun invoke() = onFollowClick(follow)
}
