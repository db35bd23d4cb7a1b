/*
 * Wraps a Koin lookup as a function that returns the AppSettingsData from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.settings.AppSettingsData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AppSettingsDataInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * A null qualifier selects the unqualified definition, and a missing definition makes Koin
     * throw.
     */
    override fun invoke() = callbacks.getKoinScope().get<AppSettingsData>(qualifier = jvmQualifier, parameters = parameters)
}
