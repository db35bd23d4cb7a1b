/*
 * Formats durations for display: the finish formats give whole hours and minutes and drop the
 * seconds, while the other format gives zero-padded clock time.
 */
package com.veldalio.radio.app.main.podcast

fun fromSecondsToFinishStringFormat(totalSeconds: Int): String {
    // For example, 3725 seconds gives 1 hour and 2 minutes, so "1 t 2 min", and 59 seconds gives
    // "0 min".
    val minutes = (totalSeconds % 3600) / 60
    val hours = totalSeconds / 3600

    return if (hours == 0)
        String.format("%d min", minutes)
    else
        String.format("%d t %d min", hours, minutes)
}

fun fromMillisecondsToFinishedFormat(milliseconds: Int): String {
    val totalSeconds = milliseconds / 1000
    return fromSecondsToFinishStringFormat(totalSeconds)
}

fun fromSecondsToFormattedString(totalSeconds: Int): String {
    val minutes = (totalSeconds % 3600) / 60
    val hours = totalSeconds / 3600
    val seconds = totalSeconds % 60
    return if (hours == 0)
        // For example, 125 seconds gives "02:05".
        String.format("%02d:%02d", minutes, seconds)
    else
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
