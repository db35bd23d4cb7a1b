/*
 * Answers a WebView page's JavaScript confirm() with a Material dialog and returns the user's
 * choice to the page through JsResult.
 */
package com.veldalio.radio.app.startup_flow.login.alert_dialog

import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldalio.radio.app.R

class MyWebChromeClient(private val myApp: Context) : WebChromeClient() {

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        MaterialAlertDialogBuilder(myApp)
            .setTitle("App Titler")
            .setMessage(message)
            .setPositiveButton(myApp.getString(R.string.ok)) { _, _ -> result.confirm() }
            .setNegativeButton(myApp.getString(R.string.cancel)) { _, _ -> result.cancel() }
            .setOnCancelListener { result.cancel() }
            .create()
            .show()
        // True tells WebView that the app resolves the result itself; OK, Cancel and dismissing
        // the dialog each resolve it, so the page is not left waiting.
        return true
    }
}
