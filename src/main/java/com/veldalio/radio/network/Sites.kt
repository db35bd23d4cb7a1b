/*
 * Links a nullable integer channel id to a nullable URL string.
 */
package com.veldalio.radio.network

data class Sites (

	val channelId: Int?,
	val url: String?
)
