package com.veldalio.radio.settings

/**
 * Fixed values of this app build: its channel, ids, name, notification icon and the channel order maps.
 */
class AppSettingsData(
    @get:JvmName("getChannelIdValue") val channelId: Int,
    val appUuid: String,
    val appCode: String,
    val appName: String,
    val playerNotificationId: Int,
    val notificationIcon: Int,
    val mappingFrom: Map<Int, Int>,
    val mappingTo: Map<Int, Int>,
) {
    fun getChannelId(): Int = channelId
}
