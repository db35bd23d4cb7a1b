/*
 * Creates a RadioUiViewModel with no constructor arguments, so it needs nothing from the Koin
 * scope or its parameters.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.radio.RadioUiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RadioUiViewModelDefinition : (Scope, ParametersHolder) -> RadioUiViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): RadioUiViewModel {
        return RadioUiViewModel()
    }
}
