/*
 * Koin factory for PodcastViewModel; it has no dependencies, so the container only manages its
 * ViewModel lifetime.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.podcast.PodcastViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastViewModelDefinition : (Scope, ParametersHolder) -> PodcastViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PodcastViewModel =
        PodcastViewModel()

}
