// Plain stand-in for the OneTrust headless consent SDK (not served here): no consent until the user records one in
// the stand-in's consent dialog (banner or preference centre); the choice is kept in shared preferences.
// Only the members the app calls.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("ot_headless_stand_in", Context.MODE_PRIVATE)

    /** Nothing to download here: the stand-in is ready at once. */
    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: OTSdkParams?, callback: OTCallback) {
        prefs.edit().putString("domain_id", domainId).putString("country", params?.countryCode).apply()
        callback.onSuccess(OTResponse("OT_SUCCESS", 200, "Stand-in ready for $domainId", null))
    }

    /** 1 consent given, 0 refused, -1 no choice recorded yet. */
    fun getConsentStatusForGroupId(groupId: String): Int = prefs.getInt(CONSENT, -1)

    /** The recorded choice for a web page to pick up. */
    val otConsentJSForWebView: String
        get() = "var OTConsentStatus = ${getConsentStatusForGroupId("")};"

    fun shouldShowBanner(): Boolean = !prefs.contains(CONSENT)

    fun setupUI(activity: AppCompatActivity, uiType: Int) = showConsentDialog(activity)

    fun showPreferenceCenterUI(activity: AppCompatActivity) = showConsentDialog(activity)

    private fun showConsentDialog(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle("Samtykke")
            .setMessage("Tillater du måling av bruk?")
            .setPositiveButton("Godta") { _, _ -> prefs.edit().putInt(CONSENT, 1).apply() }
            .setNegativeButton("Avvis") { _, _ -> prefs.edit().putInt(CONSENT, 0).apply() }
            .show()
    }

    private companion object {
        const val CONSENT = "consent"
    }
}
