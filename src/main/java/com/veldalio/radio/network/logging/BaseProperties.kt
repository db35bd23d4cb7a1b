/*
 * Collects logging fields from the caller alongside device details read from android.os.Build at
 * construction and fixed tags.
 */
package com.veldalio.radio.network.logging

import android.os.Build

class BaseProperties (
    val networkType: String,
    val adId: String,
    val ipAddress: String,
    val userId: String,
    val loggedIn: Boolean
)
{
    val deviceModel: String
    val deviceId = adId
    var debug = false
        private set
    val platform = Build.VERSION.CODENAME + " " + Build.VERSION.RELEASE
    val ownership = "p4"
    val logger = "app"
    val appVersion = "6.0.1.36"

    init {
        // Avoids a doubled maker name: "Acme"/"Acme X1" and "Acme"/"X1" both yield "Acme X1".
        deviceModel = if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            Build.MODEL
        } else {
            Build.MANUFACTURER + " " + Build.MODEL
        }
    }

}
