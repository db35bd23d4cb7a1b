/*
 * Koin factory for DownloadedViewModel, registered with viewModel in appModule, so each
 * ViewModelStoreOwner gets its own instance while the dependencies come from the container.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.main.podcast.downloaded.DownloadedViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadedViewModelDefinition : (Scope, ParametersHolder) -> DownloadedViewModel {

    /**
     * Each get resolves its type from the loaded Koin modules; a type no module provides makes
     * Koin throw when this ViewModel is first requested, not at startup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadedViewModel =
        DownloadedViewModel(
            scope.androidApplication(),
            scope.get<MusicServiceConnection>(),
            scope.get<AppRepository>(),
            scope.get<FirebaseAuthenticator>(),
            scope.get<PersistentStorageRecent>()
        )

}
