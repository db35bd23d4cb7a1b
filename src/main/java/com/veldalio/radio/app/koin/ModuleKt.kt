/*
 * Declares appModule, the Koin module wiring the app layer: two singletons shared app-wide and
 * thirteen ViewModel definitions, each supplied by a definition object in this package.
 */
package com.veldalio.radio.app.koin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    // A single is built lazily on first request and then reused; declaration order here does not
    // decide creation order.
    single(definition = MusicServiceConnectionDefinition)

    single(definition = ChannelDatabaseDefinition)

    // viewModel ties each instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes.
    viewModel(definition = LoginViewModelDefinition)

    viewModel(definition = LoginApiViewModelDefinition)

    viewModel(definition = HomeViewModelDefinition)

    viewModel(definition = HomeContentViewModelDefinition)

    viewModel(definition = RadioViewModelDefinition)

    viewModel(definition = PlayerViewModelDefinition)

    viewModel(definition = PlayerDataViewModelDefinition)

    viewModel(definition = PodcastViewModelDefinition)

    viewModel(definition = PodcastContainerViewModelDefinition)

    viewModel(definition = ProfileViewModelDefinition)

    viewModel(definition = EditProfileViewModelDefinition)

    viewModel(definition = DownloadedViewModelDefinition)

    viewModel(definition = FinishListeningViewModelDefinition)

}
