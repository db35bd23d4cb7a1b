/*
 * Mutable holder for one item's channel, track and media fields, all defaulted so an instance can
 * be created empty and filled field by field. Equality and hashing use the same eleven fields and
 * leave out channelImage and copyCode, so two instances that differ only in those two count as
 * equal.
 */
package com.veldalio.radio.firebase.model

class FirebaseData {
    var channelImage: String = ""
    var channelId = 1
    var channelName: String = ""
    var title: String = ""
    var artist: String = ""
    var imageUrl: String = ""
    var musicId: String = ""
    var metaContentId: Int = 0
    var url: String = ""
    var subtitle: String = ""
    var type: String = ""
    var copyCode: String = ""
    var duration: Int = 0

    override fun equals(other: Any?): Boolean {
        return (other is FirebaseData) &&
                (channelId == other.channelId
                        && title == other.title
                        && artist == other.artist
                        && channelName == other.channelName
                        && duration == other.duration
                        && imageUrl == other.imageUrl
                        && metaContentId == other.metaContentId
                        && musicId == other.musicId
                        && type == other.type
                        && subtitle == other.subtitle
                        && url == other.url)
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, so equal objects hash alike.
     * Starting from 0, channelId 1 gives 1, then 31 + channelName.hashCode(), and Int overflow
     * wraps silently.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + channelId
        result = 31 * result + channelName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + duration
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + metaContentId
        result = 31 * result + musicId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
