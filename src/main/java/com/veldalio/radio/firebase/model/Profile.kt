/*
 * Profile data class where only address and phone accept null; every parameter has a default, so a
 * no-argument constructor exists.
 */
package com.veldalio.radio.firebase.model

data class Profile(
        var address: String? = "",
        var birthDate: String = "",
        var email: String = "",
        var firstName: String = "",
        var gender: String = "",
        var lastName: String = "",
        var phone: String? = "",
        var postCode: String = ""
)
