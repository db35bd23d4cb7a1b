/*
 * Koin factory for HomeViewModel, which needs only the Application from the container.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.home.HomeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {

    /**
     * The Application comes from the context Koin was started with.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel =
        HomeViewModel(scope.androidApplication())

}
