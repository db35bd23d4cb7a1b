/*
 * Koin factory for LoginApiViewModel; it takes no dependencies, so the container only controls its
 * ViewModel lifetime.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.login.LoginApiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginApiViewModelDefinition : (Scope, ParametersHolder) -> LoginApiViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginApiViewModel =
        LoginApiViewModel()

}
