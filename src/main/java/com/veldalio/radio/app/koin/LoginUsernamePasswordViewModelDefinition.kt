/*
 * Constructs a LoginUsernamePasswordViewModel from the AppRepository and LoggerProxy resolved in
 * the Koin scope.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.login.username_password.LoginUsernamePasswordViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.logging.proxy.LoggerProxy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUsernamePasswordViewModelDefinition :
    (Scope, ParametersHolder) -> LoginUsernamePasswordViewModel {
    override fun invoke(scope: Scope, p2: ParametersHolder): LoginUsernamePasswordViewModel {
        // Unlike several definitions here, no Android application is passed, so this view model
        // can be built without an Android context registered in Koin.
        return LoginUsernamePasswordViewModel(
            scope.get<AppRepository>(),
            scope.get<LoggerProxy>()
        )
    }
}
