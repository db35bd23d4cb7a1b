/*
 * Creates the app's AppSettingsData from fixed values: constants and mappings from AppConstants,
 * three literal strings and the white notification icon resource.
 */
package com.veldalio.radio.app.koin

import com.veldalio.radio.app.AppConstants
import com.veldalio.radio.app.R
import com.veldalio.radio.settings.AppSettingsData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition takes no parameters and makes no scope lookups, so every resolution yields equal
 * settings.
 */
val AppSettingsDataDefinition: Scope.(ParametersHolder) -> AppSettingsData = {
    AppSettingsData(
        AppConstants.APP_CHANNEL_BASE_ID,
        "1674adfc-4ff8-4419-b652-8167926dace8",
        "07077163",
        "P10 Country",
        AppConstants.PLAYER_NOTIFICATION_ID,
        R.drawable.ic_notificationicon_white,
        AppConstants.mappingFrom,
        AppConstants.mappingTo,
    )
}
