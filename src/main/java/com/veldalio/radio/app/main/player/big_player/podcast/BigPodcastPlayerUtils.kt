/*
 * Cycles playback speed from a label: "1.5x" gives 2, "2.0x" gives 1, and anything else gives 1.5.
 */
package com.veldalio.radio.app.main.player.big_player.podcast

private val speeds: ArrayList<Float> = arrayListOf(1F, 1.5F, 2F)

fun getNextSpeed(text: String): Float = when (text)
{
    "1.5x" -> speeds[2]
    "2.0x" -> speeds[0]
    else -> speeds[1]
}
