/*
 * Factory that builds the privacy WebView with JavaScript enabled and attaches a
 * PrivacyWebViewClient, which receives the view model, the shared string holder and the new
 * WebView itself. It then looks up the privacy page URL in the settings list and loads it.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context
import android.webkit.WebView

import com.veldalio.radio.network.model.SettingsDatabase

import kotlin.jvm.internal.Ref

internal class PrivacyWebViewFactory(
    val sites: List<SettingsDatabase>,
    val context: Context,
    val viewModel: PrivacyViewModel,
    val newJavascript: Ref.ObjectRef<String>,
) : Function1<Context, WebView> {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            // Without JavaScript enabled, the script that the client injects on page finish would
            // not run.
            settings.javaScriptEnabled = true
            // The client receives the factory's own context property, which the invoke parameter
            // of the same name would otherwise shadow.
            webViewClient =
                PrivacyWebViewClient(
                    context = this@PrivacyWebViewFactory.context,
                    viewModel = viewModel,
                    newJavascript = newJavascript,
                    webView = this,
                )
            // channel 3 holds the privacy page
            val siteUrlIndex = sites.indexOfFirst { it.channelId == 3 }
            // When no entry has channel 3 nothing is loaded and the WebView stays blank. If
            // several entries match, the first one wins.
            if (siteUrlIndex != -1) {
                loadUrl(sites[siteUrlIndex].url)
            }
        }
    }
}
