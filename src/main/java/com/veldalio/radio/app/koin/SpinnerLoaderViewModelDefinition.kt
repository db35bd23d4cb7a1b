/*
 * Constructs a SpinnerLoaderViewModel around one dependency that Koin resolves from the scope by
 * the constructor's parameter type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.utils.spinner_loading.SpinnerLoaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SpinnerLoaderViewModelDefinition: Scope.(ParametersHolder) -> SpinnerLoaderViewModel = {
    SpinnerLoaderViewModel(
        get()
    )
}
