/*
 * StreamMetadata subtype that passes "commercial" as the third base argument and adds a copy code,
 * duration and content id.
 */
package com.veldalio.radio.logging.aws

class CommercialStreamMetadata (
    title: String?,
    metatime: String?,
    elapsed: Long?,
    imageUrl: String?,
    val copyCode: String?,
    val duration: Long?,
    val metaContentId: Long?
):StreamMetadata(title,metatime,"commercial",elapsed,imageUrl)
