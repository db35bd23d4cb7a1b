/*
 * A layout type with a list of modifier strings; either may be null.
 */
package com.veldalio.radio.network.model

data class ContentLayout(
    val type: String?,
    val modifiers: List<String>?
)
