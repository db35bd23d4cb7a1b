/*
 * Koin factory for RadioViewModel, wired with AppRepository and the shared MusicServiceConnection.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.main.radio.RadioViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RadioViewModelDefinition : (Scope, ParametersHolder) -> RadioViewModel {

    /**
     * No Application is passed; the connection it receives is the single appModule instance shared
     * with the player data, downloaded and finish listening ViewModels.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RadioViewModel =
        RadioViewModel(
            scope.get<AppRepository>(),
            scope.get<MusicServiceConnection>()
        )

}
