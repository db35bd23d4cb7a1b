/*
 * Wraps a Koin lookup as a function that returns the FirebaseAuthenticator from the given
 * component's scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.firebase.FirebaseAuthenticator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class FirebaseAuthenticatorInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * The result is exposed as Any, so callers must cast it back to the authenticator type.
     */
    override fun invoke() = callbacks.getKoinScope().get<FirebaseAuthenticator>(qualifier = jvmQualifier, parameters = parameters)
}
