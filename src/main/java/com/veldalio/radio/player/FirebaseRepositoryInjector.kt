/*
 * Wraps a Koin lookup as a function that returns the FirebaseRepository from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.firebase.repository.FirebaseRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class FirebaseRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each invocation asks the scope again, and Koin throws when no matching definition exists.
     */
    override fun invoke() = callbacks.getKoinScope().get<FirebaseRepository>(qualifier = jvmQualifier, parameters = parameters)
}
