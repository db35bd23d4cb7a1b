/*
 * Koin module that provides one shared authenticator, built from the preferences bound under
 * "preferenceForApp", and one shared repository. Koin resolves the repository's constructor
 * argument by its type.
 */
package com.veldalio.radio.firebase.koin

import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.FirebaseAuthenticatorImpl
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.firebase.repository.FirebaseRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseFirebaseKoinModule: Module = module {
    single<FirebaseAuthenticator> { FirebaseAuthenticatorImpl(get(named("preferenceForApp"))) }
    single<FirebaseRepository> { FirebaseRepositoryImpl(get()) }
}
