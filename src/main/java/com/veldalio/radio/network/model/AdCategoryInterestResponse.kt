/*
 * Groups AdInterest items under a category id and name; every field may be null.
 */
package com.veldalio.radio.network.model

data class AdCategoryInterestResponse(
    val categoryId: Int?,
    val categoryName: String?,
    val items: List<AdInterest>?
)
