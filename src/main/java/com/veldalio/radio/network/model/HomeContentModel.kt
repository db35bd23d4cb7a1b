/*
 * Groups a section's items with their layout, an optional title and button text.
 */
package com.veldalio.radio.network.model

data class HomeContentModel(
    val items: List<Item>,
    val layout: ContentLayout,
    val title: String?,
    val buttonText: String?
)
