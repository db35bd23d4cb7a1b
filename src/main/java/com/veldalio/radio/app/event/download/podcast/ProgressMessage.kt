/*
 * Carries an episode id together with its current download progress value.
 */
package com.veldalio.radio.app.event.download.podcast

data class ProgressMessage(
    var id: Int,
    var progress: Int
)
