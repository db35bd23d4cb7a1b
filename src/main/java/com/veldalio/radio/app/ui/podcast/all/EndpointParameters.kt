/*
 * Supplies a Koin parameter holder that carries only the endpoint string, for use as a parameters
 * lambda when resolving a dependency.
 */
package com.veldalio.radio.app.ui.podcast.all

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class EndpointParameters(
    private val endpoint: String,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(endpoint)
}
