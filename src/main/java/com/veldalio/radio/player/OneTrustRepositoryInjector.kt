/*
 * Wraps a Koin lookup as a function that returns the OneTrustRepository from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class OneTrustRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * A null qualifier picks the unqualified definition, and the result is returned untyped as
     * Any.
     */
    override fun invoke() = callbacks.getKoinScope().get<OneTrustRepository>(qualifier = jvmQualifier, parameters = parameters)
}
