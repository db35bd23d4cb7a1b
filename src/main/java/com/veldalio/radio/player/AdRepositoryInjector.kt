/*
 * Wraps a Koin lookup as a function that returns the AdRepository resolved from the given
 * component's scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.network.ad.AdRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AdRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each call performs a fresh scope lookup, and Koin throws if no definition matches the type
     * and qualifier.
     */
    override fun invoke() = callbacks.getKoinScope().get<AdRepository>(qualifier = jvmQualifier, parameters = parameters)
}
