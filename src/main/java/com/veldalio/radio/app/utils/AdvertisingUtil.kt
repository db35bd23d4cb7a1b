/*
 * Looks up the device advertising id through Google Play services and, when Play services are
 * unavailable, through the Huawei identifier client instead. A missing id becomes an empty string,
 * and the tracking flag stays null when it is unknown.
 */
package com.veldalio.radio.app.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException

fun determineAdvertisingInfo(context: Context): AdInfo {
    try {
        AdvertisingIdClient.getAdvertisingIdInfo(context)
            .also {
                return AdInfo(
                    id = it.id ?: "",
                    isLimitedAdTracking = it.isLimitAdTrackingEnabled
                )
            }
    } catch (e: GooglePlayServicesNotAvailableException) {
        // Falls back to the Huawei advertising id when Google Play services are missing
        getOaid(context).also {
            return AdInfo(
                id = it?.id ?: "",
                isLimitedAdTracking = it?.isLimitedAdTracking
            )
        }
    } catch (e: Exception) {
    }
    // Reached only when some other exception was caught and ignored.
    return AdInfo(
        id = "",
        isLimitedAdTracking = null
    )
}

private fun getOaid(context: Context): AdInfo? {
	try {
		// A null result here or an IOException yields null, which the caller turns into an empty
		// id.
		val oaid = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
			?: return null
		return AdInfo(
			id = oaid.id,
			isLimitedAdTracking = oaid.isLimitAdTrackingEnabled
		)
	} catch (_: IOException) {}
	return null
}

private const val TAG = "AdvertisingID"
