/*
 * Builds a "subscribed" event whose podcast element has subscribed set to true.
 */
package com.veldalio.radio.logging.event

class PodcastSubscribeEvent(
    podcastId: Int,
    podcastTitle: String
) : PodcastBaseSubscriptionEvent(
    "subscribed",
    PodcastEpisodeElement(podcastId, podcastTitle, true)
)
