/*
 * Wraps a Koin lookup as a function that returns the SharedPreferences from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class SharedPreferencesInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * A qualifier is what distinguishes between several SharedPreferences definitions, and each
     * call repeats the lookup.
     */
    override fun invoke() = callbacks.getKoinScope().get<SharedPreferences>(qualifier = jvmQualifier, parameters = parameters)
}
