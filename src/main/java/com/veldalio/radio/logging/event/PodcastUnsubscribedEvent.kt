/*
 * Builds an "unsubscribed" event whose podcast element has subscribed set to false, the opposite
 * of the subscribe event.
 */
package com.veldalio.radio.logging.event

class PodcastUnsubscribedEvent(
    podcastId: Int,
    podcastTitle: String
) : PodcastBaseSubscriptionEvent(
    "unsubscribed",
    PodcastEpisodeElement(podcastId, podcastTitle, false)
)
