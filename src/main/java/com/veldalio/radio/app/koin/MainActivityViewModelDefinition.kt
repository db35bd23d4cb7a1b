/*
 * Constructs a MainActivityViewModel purely from eight scope lookups; each get() takes its type
 * from its constructor parameter, so a type that appears twice resolves to the same definition.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.MainActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainActivityViewModelDefinition: Scope.(ParametersHolder) -> MainActivityViewModel = {
    MainActivityViewModel(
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
