/*
 * Holds the id and title of a podcast or an episode; subscribed stays null unless it is given.
 */
package com.veldalio.radio.logging.event

class PodcastEpisodeElement(
    val id: Int,
    val title: String,
    val subscribed: Boolean? = null
)
