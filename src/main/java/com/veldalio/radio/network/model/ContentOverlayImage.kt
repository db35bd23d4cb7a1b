/*
 * Wraps a single nullable image URL string for an overlay.
 */
package com.veldalio.radio.network.model

data class ContentOverlayImage(
    val url: String?
)
