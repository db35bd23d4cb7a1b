/*
 * Identifies a show by numeric id and title for BaseLoggingChannel.
 */
package com.veldalio.radio.logging

data class BaseLoggingShow (
    val id: Int,
    val title: String,
)
