/*
 * Gives Koin the SharedPreferences named "preferenceForApplication", opened with MODE_PRIVATE so
 * only this app can read or write it.
 */
package com.veldalio.radio.app.koin

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedPreferencesDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, p2: ParametersHolder): SharedPreferences {
        val context: Context = scope.androidContext()
        // Android caches one instance per preferences name, so every consumer of this binding
        // shares the same store.
        return context.getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
    }
}
