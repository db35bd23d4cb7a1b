package com.veldalio.radio.app

import android.app.Application
import com.veldalio.radio.app.koin.getAppModule
import com.veldalio.radio.database.koin.getBaseDatabaseModule
import com.veldalio.radio.firebase.koin.getBaseFirebaseKoinModule
import com.veldalio.radio.logging.koin.getBaseKoinLoggingModule
import com.veldalio.radio.network.koin.getBaseNetworkKoinModule
import com.veldalio.radio.player.koin.getBasePlayerKoinModule
import com.veldalio.radio.settings.koin.getBaseSettingsKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class VeldaLioApplication : Application() {

    var feedTimeOut: Int = 300
    var searchDelay: Int = 500

    override fun onCreate() {
        super.onCreate()

        // Koin must start here, before any component resolves its dependencies. Starting it a
        // second time in the same process throws.
        startKoin {
            // declare used Android context
            androidContext(this@VeldaLioApplication)
            // declare modules
            modules(
                listOf(
                    getBaseNetworkKoinModule(),
                    getAppModule(),
                    getBaseKoinLoggingModule(),
                    getBaseFirebaseKoinModule(),
                    getBasePlayerKoinModule(),
                    getBaseSettingsKoinModule(),
                    getBaseDatabaseModule()
                )
            )
        }
    }
}
