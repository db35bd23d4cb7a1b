/*
 * Pairs a device key with a token that defaults to null when omitted.
 */
package com.veldalio.radio.network.model

data class DeviceAuth(
    val deviceKey: String?,
    val token: String? = null
)
