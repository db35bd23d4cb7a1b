/*
 * Stream metadata for a program entry: it fixes the type to "program" and adds a copy code and two
 * subtitle fields.
 */
package com.veldalio.radio.logging.aws

class ProgramStreamMetadata(
    title: String,
    metatime: String,
    elapsed: Long,
    imageUrl: String,
    val copyCode: String?,
    val subTitle: String?,
    val subtitle: String?
) : StreamMetadata(title, metatime, "program", elapsed, imageUrl)
