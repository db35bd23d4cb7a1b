/*
 * Wraps a Koin lookup as a function that returns the LoggerProxy from the given component's scope,
 * using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.logging.proxy.LoggerProxy
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoggerProxyInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Lookup happens at call time, so the Koin scope must be ready before invoking.
     */
    override fun invoke() = callbacks.getKoinScope().get<LoggerProxy>(qualifier = jvmQualifier, parameters = parameters)
}
