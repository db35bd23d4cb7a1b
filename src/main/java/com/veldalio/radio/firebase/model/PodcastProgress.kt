/*
 * Data class pairing a nullable progress value with a timestamp string; equality compares both.
 */
package com.veldalio.radio.firebase.model

data class PodcastProgress(
        var progress: Int? = null,
        var timestamp: String = ""
)
