/*
 * Constructs a ProfilePreferenceViewModel whose first argument is the definition qualified as
 * preferenceForApp, followed by the Android Application and three dependencies resolved by type.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.profile.ProfilePreferenceViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The qualifier must match the registered name exactly, or the lookup finds no definition.
 */
val ProfilePreferenceViewModelDefinition: Scope.(ParametersHolder) -> ProfilePreferenceViewModel = {
    ProfilePreferenceViewModel(
        get(named("preferenceForApp")),
        androidApplication(),
        get(),
        get(),
        get(),
    )
}
