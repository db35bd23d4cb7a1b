/*
 * Creates a WebViewNotificationPopupViewModel from the Android application, AppRepository and
 * FirebaseAuthenticator resolved in the Koin scope, constructing a new instance on each
 * invocation.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.dialog.WebViewNotificationPopupViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewNotificationPopupViewModelDefinition :
    (Scope, ParametersHolder) -> WebViewNotificationPopupViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): WebViewNotificationPopupViewModel {
        // Arguments are evaluated left to right, so androidApplication() is resolved first; if no
        // Android context was registered with Koin, the call fails before either dependency is
        // looked up.
        return WebViewNotificationPopupViewModel(
            scope.androidApplication(),
            scope.get<AppRepository>(),
            scope.get<FirebaseAuthenticator>()
        )
    }
}
