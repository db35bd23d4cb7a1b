/*
 * Creates a WebView for the given Context and immediately starts loading the licenses HTML page
 * bundled with the app.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context
import android.webkit.WebView

internal object LicensesWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            val url = "file:///android_asset/open_source_licenses.html"
            loadUrl(url)
        }
    }
}
