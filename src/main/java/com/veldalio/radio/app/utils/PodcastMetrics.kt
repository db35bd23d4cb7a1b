package com.veldalio.radio.app.utils

/**
 * PODCAST SCREEN WIDTH
 */
fun getPodcastScreenWidth(width: Int): Int = (width * 0.80).toInt()

/**
 * PODCAST ITEM MARGIN
 */
fun getPodcastItemMargin(width: Int): Int = width - (width * 0.95).toInt()
