/*
 * Wraps a Koin lookup as a function that returns the PlayableSourceLoader from the given
 * component's scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.player.source.PlayableSourceLoader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PlayableSourceLoaderInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * Parameters are only produced if Koin calls the supplied function, and the result comes back
     * as Any.
     */
    override fun invoke() = callbacks.getKoinScope().get<PlayableSourceLoader>(qualifier = jvmQualifier, parameters = parameters)
}
