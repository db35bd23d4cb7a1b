/*
 * Supplies Koin with a RadioDataViewModel constructed from the Android application and the
 * AppRepository resolved from the calling scope, creating a fresh instance on every invocation.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.viewmodels.RadioDataViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RadioDataViewModelDefinition : (Scope, ParametersHolder) -> RadioDataViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): RadioDataViewModel {
        val application = scope.androidApplication()
        val appRepository = scope.get<AppRepository>()
        return RadioDataViewModel(application, appRepository)
    }
}
