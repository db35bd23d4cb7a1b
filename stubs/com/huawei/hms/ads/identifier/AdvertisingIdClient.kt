// Stand-in for Huawei Mobile Services' advertising id client (not served by Maven Central): this machine has no
// Huawei Mobile Services, so there is never a Huawei advertising id and callers fall back to the Google one.
package com.huawei.hms.ads.identifier

import android.content.Context

object AdvertisingIdClient {

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info? = null

    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)
}
