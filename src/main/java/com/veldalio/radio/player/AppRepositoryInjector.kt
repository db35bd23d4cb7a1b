/*
 * Wraps a Koin lookup as a function that returns the AppRepository from the given component's
 * scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.database.app.AppRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AppRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * The lookup repeats on every call, so the scope must still be available whenever this is
     * invoked.
     */
    override fun invoke() = callbacks.getKoinScope().get<AppRepository>(qualifier = jvmQualifier, parameters = parameters)
}
