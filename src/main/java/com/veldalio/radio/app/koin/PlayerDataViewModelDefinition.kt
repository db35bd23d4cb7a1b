/*
 * Koin factory for PlayerDataViewModel, combining the Application, the shared
 * MusicServiceConnection, AppRepository, FirebaseRepository and PersistentStorageRecent, each
 * looked up by type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.main.player.PlayerDataViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerDataViewModelDefinition : (Scope, ParametersHolder) -> PlayerDataViewModel {

    /**
     * Only MusicServiceConnection is declared in appModule; the other three types must come from
     * another loaded module, or Koin throws when this ViewModel is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerDataViewModel =
        PlayerDataViewModel(
            scope.androidApplication(),
            scope.get<MusicServiceConnection>(),
            scope.get<AppRepository>(),
            scope.get<FirebaseRepository>(),
            scope.get<PersistentStorageRecent>()
        )

}
