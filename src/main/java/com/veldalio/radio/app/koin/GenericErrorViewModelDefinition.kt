/*
 * Creates a GenericErrorViewModel from the Android application, AppRepository and
 * NetworkStateRepository found in the invoking Koin scope.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.error.GenericErrorViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenericErrorViewModelDefinition : (Scope, ParametersHolder) -> GenericErrorViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): GenericErrorViewModel {
        // Each lookup fails if the scope has no binding for that type, so all three must be
        // registered before this view model is requested.
        return GenericErrorViewModel(
            scope.androidApplication(),
            scope.get<AppRepository>(),
            scope.get<NetworkStateRepository>()
        )
    }
}
