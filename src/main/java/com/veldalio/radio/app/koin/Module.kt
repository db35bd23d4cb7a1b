/*
 * Registers the app's shared services and its screen ViewModels with Koin, so other code obtains
 * them by type instead of building them. The first six entries are singletons kept for the life of
 * the Koin container, while each viewModel entry is built per ViewModel owner. Each entry hands
 * its Koin scope and the caller's parameters to a matching Definition function, which keeps
 * construction details out of this list. Koin looks up dependencies only when an instance is first
 * requested, so the order of entries here puts no limit on what each Definition may ask for.
 */
package com.veldalio.radio.app.koin

import android.content.SharedPreferences
import com.veldalio.radio.app.MainActivityViewModel
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.app.event.subscribe.EventAudiences
import com.veldalio.radio.app.event.subscribe.EventPodcast
import com.veldalio.radio.app.main.home.HomeViewModel
import com.veldalio.radio.app.main.player.PlayerDataViewModel
import com.veldalio.radio.app.main.player.PlayerViewModel
import com.veldalio.radio.app.main.podcast.PodcastContainerViewModel
import com.veldalio.radio.app.main.podcast.PodcastViewModel
import com.veldalio.radio.app.main.podcast.all_categories.AllPodcastCategoriesViewModel
import com.veldalio.radio.app.main.podcast.downloaded.DownloadedViewModel
import com.veldalio.radio.app.main.podcast.finish_listening.FinishListeningViewModel
import com.veldalio.radio.app.main.profile.ProfileViewModel
import com.veldalio.radio.app.main.profile.edit.EditProfileViewModel
import com.veldalio.radio.app.main.radio.RadioViewModel
import com.veldalio.radio.app.main.search.SearchViewModel
import com.veldalio.radio.app.startup_flow.error.GenericErrorViewModel
import com.veldalio.radio.app.startup_flow.loading.LoadingViewModel
import com.veldalio.radio.app.startup_flow.login.LoginApiViewModel
import com.veldalio.radio.app.startup_flow.login.LoginViewModel
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.login.register.RegisterUserViewModel
import com.veldalio.radio.app.startup_flow.login.username_password.LoginUsernamePasswordViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.startup_flow.splash_screen.SplashScreenViewModel
import com.veldalio.radio.app.ui.dialog.WebViewNotificationPopupViewModel
import com.veldalio.radio.app.ui.home.content.HomeContentViewModel
import com.veldalio.radio.app.ui.podcast.EpisodeAboutViewModel
import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel
import com.veldalio.radio.app.ui.podcast.all.AllPodcastViewModel
import com.veldalio.radio.app.ui.podcast.mine.MinePodcastViewModel
import com.veldalio.radio.app.ui.podcast.mine.PodcastFollowContainerViewModel
import com.veldalio.radio.app.ui.profile.PrivacyViewModel
import com.veldalio.radio.app.ui.profile.ProfilePreferenceViewModel
import com.veldalio.radio.app.ui.radio.RadioUiViewModel
import com.veldalio.radio.app.ui.viewmodels.RadioDataViewModel
import com.veldalio.radio.app.utils.spinner_loading.SpinnerLoaderViewModel
import com.veldalio.radio.database.database.ChannelDatabase
import com.veldalio.radio.settings.AppSettingsData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Must be loaded into Koin at startup, for example through modules(appModule), before any of these
 * types is injected; internal keeps it visible only inside the same compilation module.
 */
internal val appModule: Module = module {
    // As a single, the database is created on the first request and that same instance is returned
    // to every later one. `this` is the resolving Scope, which lets the Definition fetch its own
    // dependencies. `it` holds the parameters given at the first injection site; parameters passed
    // by later requests are ignored because the instance already exists.
    single<ChannelDatabase> { ChannelDatabaseDefinition(this, it) }

    single<MusicServiceConnection> { MusicServiceConnectionDefinition(this, it) }

    // The qualifier makes this entry reachable only through get or inject with
    // named("preferenceForApp"). An unqualified SharedPreferences request does not match it, so
    // every consumer must repeat this exact string.
    single<SharedPreferences>(named("preferenceForApp")) { SharedPreferencesDefinition(this, it) }

    single<EventAudiences> { EventAudiencesDefinition(this, it) }

    single<EventPodcast> { EventPodcastDefinition(this, it) }

    single<AppSettingsData> { AppSettingsDataDefinition(this, it) }

    // ViewModels
    viewModel<MainActivityViewModel> { MainActivityViewModelDefinition(this, it) }

    // A viewModel entry runs when a ViewModelStoreOwner first asks for that type. The instance
    // stays in that owner's store, so a configuration change reuses it, while a different owner
    // gets its own instance. Values in `it` come from parametersOf at the requesting site.
    viewModel<MainAppViewModel> { MainAppViewModelDefinition(this, it) }

    viewModel<ConfirmUserStepsViewModel> { ConfirmUserStepsViewModelDefinition(this, it) }

    viewModel<LoginViewModel> { LoginViewModelDefinition(this, it) }

    viewModel<LoginApiViewModel> { LoginApiViewModelDefinition(this, it) }

    viewModel<HomeViewModel> { HomeViewModelDefinition(this, it) }

    viewModel<HomeContentViewModel> { HomeContentViewModelDefinition(this, it) }

    viewModel<PlayerViewModel> { PlayerViewModelDefinition(this, it) }

    viewModel<PlayerDataViewModel> { PlayerDataViewModelDefinition(this, it) }

    viewModel<PodcastViewModel> { PodcastViewModelDefinition(this, it) }

    viewModel<PodcastContainerViewModel> { PodcastContainerViewModelDefinition(this, it) }

    viewModel<ProfileViewModel> { ProfileViewModelDefinition(this, it) }

    viewModel<FinishListeningViewModel> { FinishListeningViewModelDefinition(this, it) }

    viewModel<DownloadedViewModel> { DownloadedViewModelDefinition(this, it) }

    viewModel<EditProfileViewModel> { EditProfileViewModelDefinition(this, it) }

    viewModel<RadioViewModel> { RadioViewModelDefinition(this, it) }

    viewModel<SearchViewModel> { SearchViewModelDefinition(this, it) }

    viewModel<MinePodcastViewModel> { MinePodcastViewModelDefinition(this, it) }

    viewModel<PodcastFollowContainerViewModel> { PodcastFollowContainerViewModelDefinition(this, it) }

    viewModel<EpisodeAboutViewModel> { EpisodeAboutViewModelDefinition(this, it) }

    viewModel<PodcastCategoriesViewModel> { PodcastCategoriesViewModelDefinition(this, it) }

    viewModel<RadioUiViewModel> { RadioUiViewModelDefinition(this, it) }

    viewModel<RadioDataViewModel> { RadioDataViewModelDefinition(this, it) }

    viewModel<LoadingViewModel> { LoadingViewModelDefinition(this, it) }

    viewModel<RegisterUserViewModel> { RegisterUserViewModelDefinition(this, it) }

    viewModel<LoginUsernamePasswordViewModel> { LoginUsernamePasswordViewModelDefinition(this, it) }

    viewModel<SplashScreenViewModel> { SplashScreenViewModelDefinition(this, it) }

    viewModel<GenericErrorViewModel> { GenericErrorViewModelDefinition(this, it) }

    viewModel<WebViewNotificationPopupViewModel> { WebViewNotificationPopupViewModelDefinition(this, it) }

    viewModel<PrivacyViewModel> { PrivacyViewModelDefinition(this, it) }

    viewModel<SpinnerLoaderViewModel> { SpinnerLoaderViewModelDefinition(this, it) }

    viewModel<ProfilePreferenceViewModel> { ProfilePreferenceViewModelDefinition(this, it) }

    viewModel<AllPodcastViewModel> { AllPodcastViewModelDefinition(this, it) }

    // A new ViewModel needs both a line here and its Definition function. If either is missing,
    // injecting it fails only at runtime, since Koin does not check definitions at compile time.
    viewModel<AllPodcastCategoriesViewModel> { AllPodcastCategoriesViewModelDefinition(this, it) }
}
