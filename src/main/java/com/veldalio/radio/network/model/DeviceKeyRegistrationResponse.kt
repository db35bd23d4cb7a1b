/*
 * Holds a device key and connect URL, either of which may be null.
 */
package com.veldalio.radio.network.model

data class DeviceKeyRegistrationResponse(
    val deviceKey: String?,
    val connectUrl: String?
)
