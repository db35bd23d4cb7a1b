/*
 * Koin factory for LoginViewModel, wired with AppRepository and LoggerProxy resolved by type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.login.LoginViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.logging.proxy.LoggerProxy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {

    /**
     * Unlike most definitions here it takes no Application, so it relies on the container only for
     * these two objects.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel =
        LoginViewModel(
            scope.get<AppRepository>(),
            scope.get<LoggerProxy>()
        )

}
