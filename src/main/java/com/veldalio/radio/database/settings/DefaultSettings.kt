/*
 * A Room entity holding the app's default settings. Because appId defaults to 1, every instance
 * built without an id maps to the same single row, and a REPLACE insert overwrites it.
 */
package com.veldalio.radio.database.settings

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DefaultSettings(
    @PrimaryKey val appId: Int = 1,
    val feedRefreshTimeout: Int? = 300,
    val enableAnalytics: Boolean? = true,
    val enableAWSKinesis: Boolean? = true,
    val episodeProgressLogInterval: Int? = 20,
    val ageMin: Int? = 13,
    val ageMax: Int? = 130,
    val searchDelay: Int? = 500,
    val sponsorColor: String? = "#004E91",
    val enablePollDefaultValue: Boolean? = true,
    val showNewAppDisclaimer: Boolean? = false,
    val showExpiringAppDisclaimer: Boolean? = false
)
