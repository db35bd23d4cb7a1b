/*
 * Koin factory for EditProfileViewModel; it passes the Application plus ApiRepository,
 * AppRepository, FirebaseRepository and FirebaseAuthenticator, each looked up by type in the
 * container.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.profile.edit.EditProfileViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditProfileViewModelDefinition : (Scope, ParametersHolder) -> EditProfileViewModel {

    /**
     * androidApplication() needs Koin to have been started with an Android context, otherwise it
     * throws when this definition runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditProfileViewModel =
        EditProfileViewModel(
            scope.androidApplication(),
            scope.get<ApiRepository>(),
            scope.get<AppRepository>(),
            scope.get<FirebaseRepository>(),
            scope.get<FirebaseAuthenticator>()
        )

}
