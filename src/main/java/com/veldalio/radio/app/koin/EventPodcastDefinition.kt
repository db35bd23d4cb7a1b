/*
 * Gives Koin an EventPodcast backed by the definition registered under the qualifier
 * preferenceForApp, not the unqualified one of that type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.event.subscribe.EventPodcast
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val EventPodcastDefinition: Scope.(ParametersHolder) -> EventPodcast = {
    EventPodcast(
        get(named("preferenceForApp"))
    )
}
