/*
 * Builds a MinePodcastViewModel for Koin from the Android application plus four collaborators
 * resolved by type: MusicServiceConnection, ApiRepository, FirebaseAuthenticator and
 * PersistentStorageRecent.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.ui.podcast.mine.MinePodcastViewModel
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinePodcastViewModelDefinition : (Scope, ParametersHolder) -> MinePodcastViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): MinePodcastViewModel {
        val application = scope.androidApplication()
        val musicServiceConnection= scope.get<MusicServiceConnection>()
        val apiRepository = scope.get<ApiRepository>()
        val fireBaseAuthenticatior = scope.get<FirebaseAuthenticator>()
        val peristentStorageRecent = scope.get<PersistentStorageRecent>()
        // Values are passed positionally in the order application, connection, API repository,
        // authenticator, storage, which must match the constructor's parameter order.
        return MinePodcastViewModel(application, musicServiceConnection, apiRepository, fireBaseAuthenticatior, peristentStorageRecent )
    }
}
