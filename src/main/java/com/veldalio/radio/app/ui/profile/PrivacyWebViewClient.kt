/*
 * WebViewClient for the privacy page that hands mailto links to an external email app and
 * otherwise lets the WebView navigate normally. After each page load it injects a script built
 * from the consent JavaScript supplied by the view model's repository and the current value of the
 * shared string holder. Because the holder is a mutable reference, the script uses whatever value
 * it contains at page-finish time, not at construction time. The client evaluates the script on
 * the WebView passed to its constructor rather than on the one passed to the callback.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import kotlin.jvm.internal.Ref

class PrivacyWebViewClient(
    private val context: Context,
    private val viewModel: PrivacyViewModel,
    private val newJavascript: Ref.ObjectRef<String>,
    private val webView: WebView,
) :
    WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null request, the safe call yields null and toString() turns it into the text
        // "null", which falls through to the non-mailto branch.
        val url = request?.url.toString()
        // Returning true tells the WebView the URL was handled here and must not be loaded.
        // Returning false lets the WebView load it itself.
        return if (url.startsWith("mailto:")) {
            val address = Uri.parse(url)
            val intent = Intent(Intent.ACTION_SENDTO, address)
            // The chooser makes the user pick an email app each time instead of using a default.
            val chooserIntent = Intent.createChooser(intent, "Send email using:")
            ContextCompat.startActivity(context, chooserIntent, null)
            true
        } else {
            // do nothing
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val oneTrustJS = viewModel.oneTrustRepository.otConsentJSForWebView()
        // A null consent script becomes an empty string, leaving only the guarded pxInitUser call.
        // For example, with a holder value of abc the tail reads window.pxInitUser(abc), inserted
        // verbatim as JavaScript.
        val javascript = "javascript:(function(){${oneTrustJS ?: ""};" +
                "if(typeof window.pxInitUser === 'function') {" +
                "window.pxInitUser(${newJavascript.element})" +
                "};})()"
        webView.evaluateJavascript(javascript, null)
    }
}
