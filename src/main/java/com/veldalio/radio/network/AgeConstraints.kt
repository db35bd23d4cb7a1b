/*
 * Optional age bounds; either limit may be null when absent.
 */
package com.veldalio.radio.network

data class AgeConstraints(
    val max: Int?,
    val min: Int?
)
