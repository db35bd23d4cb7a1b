/*
 * Pairs a nullable list of Sites entries with an integer version number.
 */
package com.veldalio.radio.network

data class Policy (

	val sites: List<Sites>?,
	val version: Int?
)
