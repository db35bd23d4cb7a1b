/*
 * Registers logging singletons in Koin: a OneTrust repository, a Kinesis handler, RainManLogging
 * built from both, and a LoggerProxy around RainManLogging.
 */
package com.veldalio.radio.logging.koin

import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.logging.aws.KinesisHandler
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.logging.one_trust.OneTrustRepositoryImpl
import com.veldalio.radio.logging.proxy.LoggerProxy
import com.veldalio.radio.logging.proxy.RainManLogging
import com.veldalio.radio.network.api.NetworkStateRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * With createdAtStart false, each single is built on first request, so the declaration order here
 * does not matter.
 */
val baseKoinLoggingModule = module(createdAtStart = false) {
    single<OneTrustRepository> { OneTrustRepositoryImpl(androidContext()) }
    single { LoggerProxy(get<RainManLogging>()) }
    single {
        // NetworkStateRepository and FirebaseAuthenticator are not declared in this module, so
        // another loaded Koin module must provide them or resolution fails.
        KinesisHandler(
            androidApplication(),
            get<NetworkStateRepository>(),
            get<FirebaseAuthenticator>()
        )
    }
    single {
        RainManLogging(
            androidApplication(),
            get<KinesisHandler>(),
            get<OneTrustRepository>()
        )
    }
}
