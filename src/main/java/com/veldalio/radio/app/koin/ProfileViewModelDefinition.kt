/*
 * Koin factory for ProfileViewModel; it has no dependencies, so the container only manages its
 * ViewModel lifetime.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition : (Scope, ParametersHolder) -> ProfileViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel =
        ProfileViewModel()

}
