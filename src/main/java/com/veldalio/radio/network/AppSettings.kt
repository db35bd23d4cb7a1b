/*
 * Top-level settings payload: a channel list and settings, both possibly null.
 */
package com.veldalio.radio.network

data class AppSettings(
    val channels: List<RadioChannelItem>?,
    val settings: Settings?
)
