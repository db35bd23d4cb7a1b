/*
 * Describes one channel with nullable identity, images, colour, streams and Nielsen properties.
 */
package com.veldalio.radio.network

data class RadioChannelItem (

	val id: Int?,
	val name: String?,
	val images : List<Image>?,
	val mainColor: String?,
	val streams: List<Stream>?,
	val timeStamp: String?,
	val nielsenProperties: NielsenProperties?
)
