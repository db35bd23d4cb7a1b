/*
 * Open base class that pairs an action with its podcast element; subclasses set the subscribed
 * flag.
 */
package com.veldalio.radio.logging.event

import com.veldalio.radio.logging.BaseLog

open class PodcastBaseSubscriptionEvent(
    action: String,
    val podcast: PodcastEpisodeElement
) : BaseLog(action)
