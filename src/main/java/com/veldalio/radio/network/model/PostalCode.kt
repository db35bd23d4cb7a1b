package com.veldalio.radio.network.model

/**
 * A postal code lookup result; postoffice is the place name.
 */
data class PostalCode(
    val postalCode: String?,
    val postoffice: String?
)
