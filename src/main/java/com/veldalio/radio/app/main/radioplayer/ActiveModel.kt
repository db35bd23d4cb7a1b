/*
 * Declares four string constants that name the kinds of active model.
 */
package com.veldalio.radio.app.main.radioplayer

const val ACTIVE_MODEL_SOUND_CLIPS = "SOUND_CLIPS"
const val ACTIVE_MODEL_RADIO = "RADIO"
const val ACTIVE_MODEL_NEWSCLIP = "NEWS_CLIP"
const val ACTIVE_MODEL_PODCAST_EPISODE = "PODCAST_EPISODE"
