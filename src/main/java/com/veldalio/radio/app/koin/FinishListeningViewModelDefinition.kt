/*
 * Koin factory for FinishListeningViewModel, combining the Application, the shared
 * MusicServiceConnection single, ApiRepository, FirebaseAuthenticator and PersistentStorageRecent.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.main.podcast.finish_listening.FinishListeningViewModel
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FinishListeningViewModelDefinition : (Scope, ParametersHolder) -> FinishListeningViewModel {

    /**
     * MusicServiceConnection is a single in appModule, so this ViewModel receives the same
     * connection instance as the radio, player data and downloaded ViewModels.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FinishListeningViewModel =
        FinishListeningViewModel(
            scope.androidApplication(),
            scope.get<MusicServiceConnection>(),
            scope.get<ApiRepository>(),
            scope.get<FirebaseAuthenticator>(),
            scope.get<PersistentStorageRecent>()
        )

}
