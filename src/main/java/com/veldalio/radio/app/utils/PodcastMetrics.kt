package com.veldalio.radio.app.utils

import com.veldalio.radio.app.PODCAST_CATEGORY_ITEM_MARGIN
import com.veldalio.radio.app.PODCAST_CATEGORY_ITEM_WIDTH

/**
 * PODCAST SCREEN WIDTH
 */
fun getPodcastScreenWidth(width: Int): Int = (width * PODCAST_CATEGORY_ITEM_WIDTH).toInt()

/**
 * PODCAST ITEM MARGIN
 */
fun getPodcastItemMargin(width: Int): Int = width - (width * PODCAST_CATEGORY_ITEM_MARGIN).toInt()
