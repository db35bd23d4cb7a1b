/*
 * Koin module that registers a single shared DownloadPodcastManagerImpl, built from the Android
 * context, under its DownloadPodcastManager interface.
 */
package com.veldalio.radio.settings.koin

import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val baseSettingsKoinModule = module {
    single<DownloadPodcastManager> { DownloadPodcastManagerImpl(androidContext()) }
}
