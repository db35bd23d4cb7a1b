/*
 * Supplies Koin with a LoadingViewModel built from the Android application and the AppRepository
 * resolved from the calling scope; a new view model is constructed on every invocation.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.loading.LoadingViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadingViewModelDefinition : (Scope, ParametersHolder) -> LoadingViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): LoadingViewModel {
        return LoadingViewModel(
            scope.androidApplication(),
            scope.get<AppRepository>()
        )
    }
}
