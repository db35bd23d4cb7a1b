/*
 * Mutable holder for one schedule entry with channel, timing, text and media fields; the dates
 * stay plain strings and current is null until set.
 */
package com.veldalio.radio.firebase.model

class FirebaseScheduleData{

    var channelId = 1
    var duration: Int = 0
    var title: String = ""
    var id: Int = 0
    var subtitle: String = ""

    var endDate: String = ""
    var startDate: String = ""

    var imageUrl: String = ""
    var url: String = ""
    var current: Boolean? = null

    /**
     * Only title, subtitle and imageUrl decide equality, so entries with different id, channel,
     * duration or dates still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is FirebaseScheduleData) && (title == other.title
                && subtitle == other.subtitle
                && imageUrl == other.imageUrl)
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }
}
