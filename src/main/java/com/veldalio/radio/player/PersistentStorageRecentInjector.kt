/*
 * Wraps a Koin lookup as a function that returns the PersistentStorageRecent from the given
 * component's scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PersistentStorageRecentInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Each call repeats the scope lookup, and Koin throws if the type and qualifier have no
     * definition.
     */
    override fun invoke() = callbacks.getKoinScope().get<PersistentStorageRecent>(qualifier = jvmQualifier, parameters = parameters)
}
