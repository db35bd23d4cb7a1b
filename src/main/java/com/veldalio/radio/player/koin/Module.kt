/*
 * Registers the player's Koin singletons: a private preferences file under the
 * "preferenceForPlayer" qualifier, a source loader, and the recent-item storage. Both classes also
 * need preferences qualified "preferenceForApp", which Koin resolves from whatever module declares
 * that qualifier; without one, creating them fails.
 */
package com.veldalio.radio.player.koin

import android.content.Context
import android.content.SharedPreferences
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import com.veldalio.radio.player.source.PlayableSourceLoader
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val basePlayerKoinModule = module {

    // The qualifier separates this file from the app-wide preferences, so every lookup below must
    // use the same string.
    single<SharedPreferences>(
        named("preferenceForPlayer")
    ) { androidContext().getSharedPreferences("app_recent_song", Context.MODE_PRIVATE) }

    single {
        PlayableSourceLoader(
            this.androidApplication(),
            get<ApiRepository>(),
            get<AppRepository>(),
            get<NetworkStateRepository>(),
            get<SharedPreferences>(named("preferenceForApp"))
        )
    }

    // Like each single here, it is built on first request and then shared.
    single {
        PersistentStorageRecent(
            get<SharedPreferences>(named("preferenceForPlayer")),
            get<SharedPreferences>(named("preferenceForApp"))
        )
    }

}
