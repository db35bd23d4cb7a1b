/*
 * Constructs a MainAppViewModel from the Android Application followed by nine dependencies
 * resolved by type, so reordering constructor parameters needs no change here as long as the
 * number of arguments still matches.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainAppViewModelDefinition: Scope.(ParametersHolder) -> MainAppViewModel = {
    MainAppViewModel(
        androidApplication(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
