/*
 * Koin factory for PlayerViewModel, needing just the Application and AppRepository.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.player.PlayerViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerViewModelDefinition : (Scope, ParametersHolder) -> PlayerViewModel {

    /**
     * Unlike PlayerDataViewModel, this one gets no MusicServiceConnection, so it cannot reach the
     * shared connection through its constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerViewModel =
        PlayerViewModel(
            scope.androidApplication(),
            scope.get<AppRepository>()
        )

}
