/*
 * Creates a SearchViewModel from the Android application, the AppRepository and the
 * PersistentStorageRecent instance held in the Koin scope.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.main.search.SearchViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.player.source.PersistentStorageRecent
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): SearchViewModel {
        val application = scope.androidApplication()
        // This value is the AppRepository binding, and it is passed as the constructor's second
        // argument.
        val apiRepository = scope.get<AppRepository>()
        val persistentStorage = scope.get<PersistentStorageRecent>()
        return SearchViewModel(application, apiRepository, persistentStorage)
    }
}
