/*
 * Address strings for episode, podcast and postal code lookups; all nullable.
 */
package com.veldalio.radio.network

data class Endpoints(
    val episodesByIds: String?,
    val podcasts: String?,
    val podcastsByIds: String?,
    val postalCode: String?,
)
