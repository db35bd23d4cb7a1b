/*
 * Builds an EpisodeAboutViewModel for Koin from the Android application plus five collaborators
 * resolved by type from the calling scope. Each invocation constructs a new view model. Whether
 * the collaborators are shared depends on how their own bindings are declared.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.ui.podcast.EpisodeAboutViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EpisodeAboutViewModelDefinition : (Scope, ParametersHolder) -> EpisodeAboutViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): EpisodeAboutViewModel {
        val application = scope.androidApplication()
        val dataRepository = scope.get<AppRepository>()
        val musicServiceConnection = scope.get<MusicServiceConnection>()
        val peristentStorageRecent = scope.get<PersistentStorageRecent>()
        val podcastManager = scope.get<DownloadPodcastManager>()

        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return EpisodeAboutViewModel(application, dataRepository, musicServiceConnection, peristentStorageRecent, podcastManager)
    }
}
