/*
 * Koin factory for PodcastContainerViewModel, whose only dependency is AppRepository.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.podcast.PodcastContainerViewModel
import com.veldalio.radio.database.app.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastContainerViewModelDefinition : (Scope, ParametersHolder) -> PodcastContainerViewModel {

    /**
     * AppRepository is not declared in appModule, so the module that provides it must be loaded
     * alongside this one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PodcastContainerViewModel =
        PodcastContainerViewModel(
            scope.get<AppRepository>()
        )

}
