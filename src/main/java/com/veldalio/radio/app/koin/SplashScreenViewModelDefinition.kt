/*
 * Builds a SplashScreenViewModel whose only dependency is the AppRepository resolved from the Koin
 * scope; no Android application or parameters are used.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.splash_screen.SplashScreenViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashScreenViewModelDefinition : (Scope, ParametersHolder) -> SplashScreenViewModel {
    override fun invoke(scope: Scope, p2: ParametersHolder): SplashScreenViewModel {
        return SplashScreenViewModel(scope.get<AppRepository>())
    }
}
