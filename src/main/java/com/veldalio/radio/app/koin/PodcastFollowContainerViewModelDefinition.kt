/*
 * Builds a PodcastFollowContainerViewModel by resolving ApiRepository, AppRepository and
 * FirebaseAuthenticator from the Koin scope and passing them after the Android application.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.podcast.mine.PodcastFollowContainerViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.network.api.ApiRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PodcastFollowContainerViewModelDefinition :
    (Scope, ParametersHolder) -> PodcastFollowContainerViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): PodcastFollowContainerViewModel {
        val application = scope.androidApplication()
        val apiRepository = scope.get<ApiRepository>()
        val appRepository = scope.get<AppRepository>()
        val firebaseAuthenticator = scope.get<FirebaseAuthenticator>()
        // Both repositories are taken from Koin by type, so a missing binding for either makes
        // this definition fail when it runs.
        return PodcastFollowContainerViewModel(application, apiRepository, appRepository, firebaseAuthenticator)
    }
}
