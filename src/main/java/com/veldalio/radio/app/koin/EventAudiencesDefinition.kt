/*
 * Gives Koin an EventAudiences built on the definition registered under the qualifier
 * preferenceForApp rather than an unnamed instance of that type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.event.subscribe.EventAudiences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val EventAudiencesDefinition: Scope.(ParametersHolder) -> EventAudiences = {
    EventAudiences(
        get(named("preferenceForApp"))
    )
}
