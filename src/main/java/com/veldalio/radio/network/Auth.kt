/*
 * Auth section wrapping optional age constraints, null when not provided.
 */
package com.veldalio.radio.network

data class Auth(
    val ageConstraints: AgeConstraints?
)
