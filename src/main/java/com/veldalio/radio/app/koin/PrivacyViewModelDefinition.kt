/*
 * Constructs a PrivacyViewModel from the Android Application and three dependencies that Koin
 * resolves by the constructor's declared parameter types.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.ui.profile.PrivacyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PrivacyViewModelDefinition: Scope.(ParametersHolder) -> PrivacyViewModel = {
    PrivacyViewModel(
        androidApplication(),
        get(),
        get(),
        get(),
    )
}
