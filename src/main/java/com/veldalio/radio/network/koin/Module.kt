/*
 * Registers the network layer as Koin singletons: two Gson-backed Retrofit services, a repository
 * that takes two injected dependencies, an ad repository and a network-state repository built on
 * the system connectivity service. Each is built once, when first requested.
 */
package com.veldalio.radio.network.koin

import android.net.ConnectivityManager
import com.veldalio.radio.network.ad.AdRepository
import com.veldalio.radio.network.ad.AdRepositoryImpl
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.ApiRepositoryImpl
import com.veldalio.radio.network.api.ApiService
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.api.NetworkStateRepositoryImpl
import com.veldalio.radio.network.api.TrackerApiService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val baseNetworkKoinModule = module {

    // The base URL is fixed per Retrofit instance, so each service gets its own builder.
    // The system property radio.api.url (e.g. the API server replacement in stubs/) replaces both base URLs.
    single<ApiService> {
        // Retrofit requires a base URL with a path to end in a slash, so a property value like
        // host/api without one makes build() throw.
        Retrofit.Builder()
            .baseUrl(System.getProperty("radio.api.url") ?: "https://api.radio-service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    single<TrackerApiService> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("radio.api.url") ?: "https://tracker.radio-service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TrackerApiService::class.java)
    }


    // Koin resolves both arguments by the constructor's parameter types, and fails at first use if
    // either type has no definition.
    single<ApiRepository> { ApiRepositoryImpl(get(), get()) }

    single<AdRepository> { AdRepositoryImpl(androidContext()) }

    single<NetworkStateRepository> {
        val connectivityManager: ConnectivityManager =
            androidContext().getSystemService(ConnectivityManager::class.java)!!
        NetworkStateRepositoryImpl(
            connectivityManager,
            get()
        )
    }
}
