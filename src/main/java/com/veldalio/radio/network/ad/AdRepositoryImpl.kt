/*
 * Reads the advertising id through Google Play services and the Huawei HMS client, returning the
 * HMS data when it is non-null and the Google data otherwise.
 */
package com.veldalio.radio.network.ad

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.withTimeout

class AdRepositoryImpl(private val context: Context) : AdRepository {

    override suspend fun getAdId(): AdData {
        return try {
            val googleAdData = getGoogleAdId(context)
            // Google runs first, so its result is ready as the fallback.
            getHuaweiAdId(context) ?: googleAdData
        } catch (e: Exception) {
            AdData("", null)
        }
    }

    private suspend fun getHuaweiAdId(context: Context) : AdData? {
        return try {
            // withTimeout's cancellation exception is caught below, giving null.
            withTimeout(500){
                val info = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (info != null) {
                    AdData(info.id, info.isLimitAdTrackingEnabled)
                } else {
                    null
                }

            }
        } catch (e: Exception) {
            null
        }
    }

    private fun getGoogleAdId(context: Context): AdData {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null id becomes an empty string; on failure the tracking flag is also null.
            AdData(info.id ?: "", info.isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            AdData("", null)
        }
    }

}
