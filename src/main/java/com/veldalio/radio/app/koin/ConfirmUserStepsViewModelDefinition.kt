/*
 * Creates a ConfirmUserStepsViewModel from the Android Application and seven dependencies, each
 * resolved by Koin from the type the constructor declares at that position.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidApplication() needs Koin to have been started with an Android context.
 */
val ConfirmUserStepsViewModelDefinition: Scope.(ParametersHolder) -> ConfirmUserStepsViewModel = {
    ConfirmUserStepsViewModel(
        androidApplication(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
