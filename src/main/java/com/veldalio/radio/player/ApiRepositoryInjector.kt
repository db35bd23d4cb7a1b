/*
 * Wraps a Koin lookup as a function that returns the ApiRepository from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.network.api.ApiRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because getKoinScope is marked as Koin internal API.
 */
@OptIn(KoinInternalApi::class)
class ApiRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * A null parameters function means no injection parameters are passed, and the result is typed
     * as Any.
     */
    override fun invoke() = callbacks.getKoinScope().get<ApiRepository>(qualifier = jvmQualifier, parameters = parameters)
}
