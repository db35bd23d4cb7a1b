/*
 * Shows app dialogs: a full-screen Compose dialog with an app bar above a WebView, plus two
 * Material alert dialogs. The WebView loads a URL. After each page finishes on the same origin as
 * that start URL, it passes the serialized profile plus an ID token to a page function through
 * JavaScript. isSameOrigin decides whether that handoff happens. Of the alert dialogs, one shows a
 * URL with a consent value, and the other confirms account deletion.
 */
package com.veldalio.radio.app.ui.dialog

import android.content.Context
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.firebase.model.Profile
import timber.log.Timber

@ExperimentalComposeUiApi
@Composable
fun WebViewNotificationWithTitle(
    url: String,
    profile: Profile,
    getIdToken: String,
    title: String,
    mainColor: String,
    dismissCallback: () -> Unit
) {
    // The flag starts true and only onDismissRequest sets it false; once false, the dialog leaves
    // composition while this remembered state lives.
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        // Dismissing by back or outside tap hides the dialog and calls dismissCallback.
        Dialog(
            onDismissRequest = remember(openDialog, dismissCallback) {
                { openDialog.value = false; dismissCallback() }
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(AndroidColor.parseColor(mainColor))),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppBarWithBackButton(
                        mainColor = mainColor,
                        title = title,
                        3,
                        backButtonClick = remember(dismissCallback) {
                            { dismissCallback() }
                        })
                    Divider(Modifier.fillMaxWidth())
                    WebViewContent(url, profile, getIdToken)
                }
            }
        }
    }
}

@Composable
fun WebViewContent(url: String, profile: Profile, getIdToken: String) {
    // The factory runs once, when the view is created, so the client keeps the gson and startUri
    // from that first composition.
    val gson = Gson()
    val startUri = Uri.parse(url)
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // Pages on another scheme, host or port, for example after a redirect, get
                        // no profile or token.
                        if (!isSameOrigin(Uri.parse(url), startUri)) {
                            return
                        }
                        // Serialize the profile and append the ID token as an extra JSON field
                        var UserInfo = gson.toJson(profile)
                        // Removing the closing brace lets one more field be appended: {"name":"A"}
                        // becomes {"name":"A", and then {"name":"A","token":"xyz"}.
                        UserInfo = UserInfo.dropLast(1)

                        // Serializing the token through Gson wraps it in quotes and escapes it as
                        // a JSON string.
                        UserInfo = UserInfo + ",\"token\":" + gson.toJson(getIdToken) + "}"

                        // The typeof guard makes this a no-op on pages that do not define
                        // pxInitUser.
                        val jsCode =
                            "javascript:if(typeof window.pxInitUser === 'function') {window.pxInitUser($UserInfo)};"
                        this@apply.evaluateJavascript(jsCode) {
                            // The callback receives the script's result as a JSON string and logs
                            // it.
                            Timber.tag("chromiumGGF").i(it)
                        }
                    }
                }
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}

private fun isSameOrigin(a: Uri, b: Uri): Boolean =
    a.host != null &&
        a.scheme.equals(b.scheme, ignoreCase = true) &&
        a.host.equals(b.host, ignoreCase = true) &&
        a.port == b.port

fun showLinkTextDialog(
    mainActivity: MainActivity,
    urlString: String,
    consentGiven: String
) {
    // Logs whether the activity is already destroyed before the dialog is built on it.
    Timber.tag("showLinkTextDialog").i(mainActivity.isDestroyed.toString())
    MaterialAlertDialogBuilder(mainActivity)
        .setTitle("Spiller URl")
        .setMessage(urlString + "\n\n consentGiven: " + consentGiven)
        .setNegativeButton("close") { _, _ ->
            /*ignore*/
        }
        .create()
        .show()
}

fun deleteUserDialog(
    context: Context,
    onDeletedAccepted: () -> Unit,
) {
    // Only the positive button runs onDeletedAccepted; the negative button just dismisses the
    // dialog.
    MaterialAlertDialogBuilder(context)
        .setTitle("Er du helt sikker?")
        .setMessage("Dette vil slette hele brukerkontoen din på alle Eksempelmedias kanaler, inkludert hørte podkaster, innstillinger og annet. Beslutningen er endelig og kan ikke reverseres")
        .setNegativeButton("Avbryt") { _, _ ->
            /*ignore*/
        }
        .setPositiveButton("Ok") { _, _ ->
            onDeletedAccepted()
        }
        .create()
        .show()
}
