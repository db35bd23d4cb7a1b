/*
 * An id and name pair, listed by AdCategoryInterestResponse; neither field is nullable.
 */
package com.veldalio.radio.network.model

data class AdInterest(
    val id: Int,
    val name: String
)
