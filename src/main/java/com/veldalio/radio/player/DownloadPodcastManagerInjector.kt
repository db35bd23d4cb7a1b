/*
 * Wraps a Koin lookup as a function that returns the DownloadPodcastManager from the given
 * component's scope, using the stored qualifier and optional lazy parameters.
 */
package com.veldalio.radio.player

import android.content.ComponentCallbacks
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class DownloadPodcastManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val jvmQualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {

    /**
     * The parameters function is passed on to Koin rather than evaluated here, and each call
     * repeats the lookup.
     */
    override fun invoke() = callbacks.getKoinScope().get<DownloadPodcastManager>(qualifier = jvmQualifier, parameters = parameters)
}
