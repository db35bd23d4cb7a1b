/*
 * StreamMetadata subtype that passes "music" as the third base argument and adds the artist, a
 * mutable subtitle, duration, URL and two content ids.
 */
package com.veldalio.radio.logging.aws

class MusicStreamMetadata (
    title: String?,
    metatime: String?,
    elapsed: Long?,
    imageUrl: String?,
    val artist: String?,
    var subtitle: String?,
    val duration: Long?,
    val url: String?,
    val metaContentId: Long?,
    val musicId: String?
):StreamMetadata(title, metatime, "music",elapsed,imageUrl)
