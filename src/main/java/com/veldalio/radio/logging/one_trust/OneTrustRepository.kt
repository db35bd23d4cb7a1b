/*
 * Declares the consent calls the app uses: starting the SDK, showing the preference center or
 * banner, checking a group's consent, and getting the WebView consent script.
 */
package com.veldalio.radio.logging.one_trust

import androidx.appcompat.app.AppCompatActivity

interface OneTrustRepository {

    fun startSdk(oneTrustAppId: String)

    fun showPreferenceCenterUI(activity: AppCompatActivity)

    fun getConsentStatusForGroupId(id: String): Boolean

    fun otConsentJSForWebView(): String

    fun showBanner(activity: AppCompatActivity, type: Int = 0)
}
