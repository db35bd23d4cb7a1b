/*
 * Sets up the process when the application starts: Firebase is initialized first, then Koin is
 * started with the Android context and the modules for network, app, logging, Firebase, player,
 * settings and database. Classes such as MainActivityViewModel receive their constructor
 * dependencies from these modules.
 */
package com.veldalio.radio.app

import android.app.Application
import com.google.firebase.FirebaseApp
import com.veldalio.radio.app.koin.appModule
import com.veldalio.radio.database.koin.baseDatabaseModule
import com.veldalio.radio.firebase.koin.baseFirebaseKoinModule
import com.veldalio.radio.logging.koin.baseKoinLoggingModule
import com.veldalio.radio.network.koin.baseNetworkKoinModule
import com.veldalio.radio.player.koin.basePlayerKoinModule
import com.veldalio.radio.settings.koin.baseSettingsKoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class VeldaLioApplication : Application() {

    var feedTimeOut: Int = 300
    var searchDelay: Int = 500

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider does this on a device before onCreate; hosts that create no providers need it here.
        FirebaseApp.initializeApp(this)

        // Firebase is set up before this point, so any module that creates Firebase objects finds
        // the default app already initialized; Koin can be started only once per process.
        startKoin {
            // declare used Android context
            androidContext(this@VeldaLioApplication)
            // declare modules
            modules(
                listOf(
                    baseNetworkKoinModule,
                    appModule,
                    baseKoinLoggingModule,
                    baseFirebaseKoinModule,
                    basePlayerKoinModule,
                    baseSettingsKoinModule,
                    baseDatabaseModule
                )
            )
        }
    }
}
