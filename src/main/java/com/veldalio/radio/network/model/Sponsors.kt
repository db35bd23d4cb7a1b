package com.veldalio.radio.network.model

/**
 * A sponsor of a home content item; url is its logo image.
 */
data class Sponsors(
    val url: String?
)
