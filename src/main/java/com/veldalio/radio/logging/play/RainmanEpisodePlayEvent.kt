/*
 * BaseLog event with the action "play_podcast", built from a podcast element and an episode
 * element.
 */
package com.veldalio.radio.logging.play

import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.event.PodcastEpisodeElement

class RainmanEpisodePlayEvent(podcast: PodcastEpisodeElement, episode: PodcastEpisodeElement): BaseLog("play_podcast")
