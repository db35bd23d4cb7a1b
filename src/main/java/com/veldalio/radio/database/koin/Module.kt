/*
 * A Koin module that registers AppRepositoryImpl as the single app-wide AppRepository. It resolves
 * ApiRepository, ChannelDatabase and AppSettingsData from other definitions.
 */
package com.veldalio.radio.database.koin

import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.database.app.AppRepositoryImpl
import com.veldalio.radio.database.database.ChannelDatabase
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.settings.AppSettingsData
import org.koin.dsl.module

val baseDatabaseModule = module {
    single<AppRepository> {
        AppRepositoryImpl(get<ApiRepository>(), get<ChannelDatabase>(), get<AppSettingsData>())
    }
}
