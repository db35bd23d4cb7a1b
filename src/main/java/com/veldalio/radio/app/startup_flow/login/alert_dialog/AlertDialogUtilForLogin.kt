/*
 * Builds Material alert dialogs for the login flow. For a non-empty email, the first dialog offers
 * to send a Firebase password-reset mail and reports any failure in a follow-up dialog; otherwise
 * a dialog says the address is missing. The second dialog shows a URL in a WebView when the Chrome
 * package is installed and runs OneTrustRepository's consent script after each page load. One
 * FirebaseAuth instance is shared by all calls, and every dialog is created and shown at once on
 * the caller's context.
 */
package com.veldalio.radio.app.startup_flow.login.alert_dialog

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.R
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import timber.log.Timber

object AlertDialogUtilForLogin {
    /**
     * Taken once when the object is first used, then reused for every reset request.
     */
    private var auth: FirebaseAuth = Firebase.auth

    fun openDialogBasedOnEmail(context: Context, email: String) {
        // A whitespace-only address is not treated as missing and is passed on to Firebase as it
        // is.
        if (email != "") {
            MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.edit_password))
                .setMessage(context.getString(R.string.recover_password_helper_text))
                .setPositiveButton(context.getString(R.string.send_mail)) { _, _ ->
                    auth.sendPasswordResetEmail(email)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // Success is logged; a failed reset request is reported in a
                                // new dialog, as the first one has already closed.
                                Timber.tag("SendEmail").i("Email sent")
                            } else {
                                // The completion listener runs later, after the request finishes,
                                // so this dialog is built on the captured context; its message
                                // comes from the exception and may be null.
                                MaterialAlertDialogBuilder(context)
                                    .setTitle(context.getString(R.string.edit_password))
                                    .setMessage(task.exception?.localizedMessage)
                                    .setPositiveButton(context.getString(R.string.ok)) { failDialog, _ ->
                                        failDialog.dismiss()
                                    }.create().show()
                            }
                        }
                }.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }.create().show()
        } else {
            // No request is sent in this branch; the dialog only explains what is missing and
            // closes on OK.
            MaterialAlertDialogBuilder(context)
                .setTitle(context.getString(R.string.email_address_is_missing))
                .setMessage(context.getString(R.string.missing_email_helper_text))
                .setPositiveButton(context.getString(R.string.ok)) { alertDialog, _ ->
                    alertDialog.dismiss()
                }.create().show()
        }
    }

    fun privacyDialog(context: Context, url: String, oneTrustRepository: OneTrustRepository) {
        val alertDialog = MaterialAlertDialogBuilder(context)
        // getPackageInfo throws when the package is not installed, and any exception here counts
        // as Chrome being unavailable.
        val isChromeAvailable: Boolean = try {
            context.packageManager.getPackageInfo("com.android.chrome", 0)
            true
        } catch (e: Exception) {
            false
        }

        if (isChromeAvailable) {
            val myWebView = WebView(context).apply {
                // Needed for evaluateJavascript to run the consent script in onPageFinished.
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Runs after every finished load, including links followed inside the
                        // view; the null callback means the script's return value is ignored.
                        view?.evaluateJavascript(
                            "javascript:" + oneTrustRepository.otConsentJSForWebView(),
                            null
                        )
                    }
                }
                // The client is assigned before loading starts, so the first onPageFinished
                // already reaches it.
                loadUrl(url)

                // WebViewCompat.getWebViewClient may only be called when this feature is reported;
                // otherwise the chrome client keeps its default.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_VIEW_CLIENT)) {
                    webViewClient = WebViewCompat.getWebViewClient(this)
                    // Page confirm() calls then go to native dialogs through MyWebChromeClient.
                    webChromeClient = MyWebChromeClient(context)
                }
            }

            alertDialog.setView(myWebView)
        } else {
            alertDialog.setMessage("Ingen Chrome på denne devicen, Webview kan ikke vises")
        }

        // Both branches share this button, which only dismisses the dialog.
        alertDialog.setNegativeButton("Close") { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
            .show()
    }
}
