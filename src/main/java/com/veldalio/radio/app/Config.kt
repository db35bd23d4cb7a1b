/*
 * Shared settings: the preferences file name, podcast paging and item sizing fractions, and the
 * list of all ten channel ids in one fixed order.
 */
package com.veldalio.radio.app

const val DEFAULT_PODCAST_CATEGORY_PAGING_PAGE_NUMBER =10
/**
 * MainActivity.notificationStatusLogging writes this name as a literal string, so the two must
 * stay equal to share one file.
 */
const val SHAREDPREFERENCE_NAME = "preferenceForApplication"

const val PODCAST_CATEGORY_ITEM_WIDTH = 0.8
const val PODCAST_CATEGORY_ITEM_MARGIN = 0.95

val arrayOfChannelId = arrayListOf(
    AppConstants.P4,
    AppConstants.P5_HITS,
    AppConstants.P6,
    AppConstants.P7,
    AppConstants.P8,
    AppConstants.P9,
    AppConstants.P10,
    AppConstants.P11,
    AppConstants.P5_HITS_NONSTOP,
    AppConstants.NRJ
)
