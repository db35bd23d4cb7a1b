/*
 * StreamMetadata subtype that passes "news" as the third base argument and adds two subtitle
 * fields.
 */
package com.veldalio.radio.logging.aws

class NewsStreamMetadata (
    title: String?,
    metatime:String?,
    elapsed: Long?,
    imageUrl: String?,
    val subTitle:String?,
    val subtitle:String?
): StreamMetadata(title, metatime, "news",elapsed, imageUrl)
