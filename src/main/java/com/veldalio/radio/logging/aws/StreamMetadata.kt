/*
 * Open base class for stream metadata, where elapsed and imageUrl can still be changed after
 * construction.
 */
package com.veldalio.radio.logging.aws

open class StreamMetadata(
    val title: String?,
    val metatime: String?,
    val type: String?,
    var elapsed: Long?,
    var imageUrl: String?
)
