/*
 * Creates a PodcastCategoriesViewModel from the Android application, ApiRepository and
 * NetworkStateRepository resolved in the Koin scope that runs this definition.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastCategoriesViewModelDefinition :
    (Scope, ParametersHolder) -> PodcastCategoriesViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): PodcastCategoriesViewModel {
        val application = scope.androidApplication()
        val apiRepository = scope.get<ApiRepository>()
        val networkStateRepository = scope.get<NetworkStateRepository>()
        // The three values go to the constructor positionally, so reordering the constructor's
        // parameters requires the same change here.
        return PodcastCategoriesViewModel(application, apiRepository, networkStateRepository)
    }
}
