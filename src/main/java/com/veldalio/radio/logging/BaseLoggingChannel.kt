/*
 * Ties a logging channel to its show; the stream metadata can be set after construction.
 */
package com.veldalio.radio.logging

import com.veldalio.radio.logging.aws.StreamMetadata

data class BaseLoggingChannel(
    val id: Int,
    val name: String,
    val show: BaseLoggingShow,
    var metadataElement: StreamMetadata? = null,
)
