/*
 * Image metadata with url, size and type; any field may be missing.
 */
package com.veldalio.radio.network

data class Image(
    val changedTime: String?,
    val height: Int?,
    val type: String?,
    val url: String?,
    val width: Int?
)
