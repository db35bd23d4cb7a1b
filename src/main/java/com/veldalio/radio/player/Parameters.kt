package com.veldalio.radio.player

/**
 * One query parameter of a stream URL; only those with include set are written.
 */
data class Parameters(val key: String, val value: String, val include: Boolean)
