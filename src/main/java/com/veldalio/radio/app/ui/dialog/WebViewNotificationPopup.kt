/*
 * Shows a dialog fragment whose content is a Compose view. The view waits for a profile, an ID
 * token and a channel from its view model, then renders a web view notification for the URL and
 * title passed in the fragment arguments. newInstance packs the URL and the nullable title into a
 * Bundle, and the composition reads them back. Before rendering, it checks whether the Chrome
 * package is installed. Without Chrome a short toast is shown instead, and with Chrome but no URL
 * nothing is drawn.
 */
package com.veldalio.radio.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import org.koin.androidx.compose.getViewModel

class WebViewNotificationPopup : DialogFragment() {

    companion object {
        /**
         * Values stored in the arguments Bundle are restored when the framework recreates the
         * fragment, unlike constructor parameters.
         */
        fun newInstance(url: String, title: String?): WebViewNotificationPopup {
            val fragment = WebViewNotificationPopup()
            val bundle = Bundle()
            bundle.putString(URL_BUNDLE_KEY, url)
            bundle.putString(TITLE_BUNDLE_KEY, title)
            fragment.arguments = bundle

            return fragment
        }

        private const val URL_BUNDLE_KEY = "url"
        private const val TITLE_BUNDLE_KEY = "title"
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Koin resolves the view model inside the composition, scoped to this fragment.
                val viewModel = getViewModel<WebViewNotificationPopupViewModel>()


                val profileState by viewModel.profile.observeAsState()
                val idTokenState by viewModel.getIdToken.observeAsState()
                val channelState by viewModel.channel.observeAsState()

                // Nothing is composed until all three observed values are non-null, which is why
                // the !! operators below hold in this branch.
                if (profileState != null && idTokenState != null && channelState != null){
                    // getPackageInfo throws when the package is not installed, and that exception
                    // is turned into false.
                    val chromeAvailable = try {
                        requireActivity().packageManager.getPackageInfo("com.android.chrome", 0)
                        true
                    } catch (e: Exception) {
                        false
                    }

                    val url = arguments?.getString(URL_BUNDLE_KEY)
                    val title = arguments?.getString(TITLE_BUNDLE_KEY)

                    if (chromeAvailable && url != null){
                        WebViewNotificationWithTitle(
                            url = url,
                            profile = profileState!!,
                            getIdToken = idTokenState!!,
                            title = title ?: "", //Use empty title if title is null
                            mainColor = channelState!!.mainColor,
                            dismissCallback = { dismiss() }
                        )
                    } else if (!chromeAvailable) {
                        // Keying the effect on Unit shows the toast once when this branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            Toast.makeText(
                                requireContext(),
                                "Ingen Chrome på denne devicen, Webview kan ikke vises",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
