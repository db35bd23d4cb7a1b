/*
 * Koin factory for HomeContentViewModel, giving it the Application, AppRepository,
 * NetworkStateRepository and PersistentStorageRecent.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.home.content.HomeContentViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeContentViewModelDefinition : (Scope, ParametersHolder) -> HomeContentViewModel {

    /**
     * None of these three repositories is declared in appModule, so another loaded module must
     * provide each one or Koin fails when this ViewModel is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeContentViewModel =
        HomeContentViewModel(
            scope.androidApplication(),
            scope.get<AppRepository>(),
            scope.get<NetworkStateRepository>(),
            scope.get<PersistentStorageRecent>()
        )

}
