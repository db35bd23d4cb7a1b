/*
 * Creates the app-wide MusicServiceConnection aimed at PlayerService, registered as a single so
 * every ViewModel that injects it shares one connection.
 */
package com.veldalio.radio.app.koin

import android.content.ComponentName
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.player.PlayerService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MusicServiceConnectionDefinition : (Scope, ParametersHolder) -> MusicServiceConnection {

    /**
     * The ComponentName names PlayerService inside this app's package, built from the same
     * Application that is passed first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MusicServiceConnection =
        MusicServiceConnection(
            scope.androidApplication(),
            ComponentName(scope.androidApplication(), PlayerService::class.java)
        )

}
