/*
 * Builds a RegisterUserViewModel from four repositories resolved in the Koin scope: ApiRepository,
 * AppRepository, OneTrustRepository and FirebaseRepository.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.startup_flow.login.register.RegisterUserViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.network.api.ApiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterUserViewModelDefinition : (Scope, ParametersHolder) -> RegisterUserViewModel {
    override fun invoke(scope: Scope, p2: ParametersHolder): RegisterUserViewModel {
        // The arguments are positional and no Android application is passed; each of the four
        // bindings must exist, or the lookup fails when this definition runs.
        return RegisterUserViewModel(
            scope.get<ApiRepository>(),
            scope.get<AppRepository>(),
            scope.get<OneTrustRepository>(),
            scope.get<FirebaseRepository>()
        )
    }
}
