/*
 * Wraps one OneTrust headless SDK instance, created from the given context, and forwards each
 * repository call to it. startSdk loads the consent configuration from the cookielaw CDN host for
 * the given app id, with the country code and language both fixed to Norway and Norwegian. It only
 * logs whether that worked, so callers get no success or failure signal back. The consent checks,
 * the WebView script and the banner all read that one SDK instance.
 */
package com.veldalio.radio.logging.one_trust

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OneTrustRepositoryImpl(context: Context) : OneTrustRepository {

    private val otPublisher = OTPublishersHeadlessSDK(context)

    override fun startSdk(oneTrustAppId: String) {

        // The country code is set here, so it does not depend on the device locale.
        val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance().setOTCountryCode("NO").build()

        otPublisher.startSDK(
            "cdn.cookielaw.org",
            oneTrustAppId,
            "no",
            sdkParams,
            object : OTCallback {
                // The response is ignored on success; only a fixed "Success" tag is logged.
                override fun onSuccess(p0: OTResponse) {
                    Log.i("OneTrust", "Success")
                }

                // On failure the SDK's response message is logged at info level, and nothing is
                // retried.
                override fun onFailure(p0: OTResponse) {
                    Log.i("OneTrust", p0.responseMessage)
                }
            })
    }

    override fun showPreferenceCenterUI(activity: AppCompatActivity) {
        otPublisher.showPreferenceCenterUI(activity)
    }

    // Reports the consent status of the group with the passed id
    override fun getConsentStatusForGroupId(id: String): Boolean {
        // A group counts as consented only when the SDK returns exactly 1; any other status gives
        // false.
        return otPublisher.getConsentStatusForGroupId(id) == 1
    }

    override fun otConsentJSForWebView(): String {
        return otPublisher.otConsentJSForWebView
    }

    override fun showBanner(activity: AppCompatActivity, type: Int) {
        // The banner UI is set up only when the SDK reports that it should be shown. The type goes
        // straight to setupUI, and the interface default for it is 0.
        if (otPublisher.shouldShowBanner()) {
            otPublisher.setupUI(activity, type)
        }
    }

    fun DD() {}
}
