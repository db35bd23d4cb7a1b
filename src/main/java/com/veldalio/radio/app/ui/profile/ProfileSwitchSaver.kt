/*
 * Writes a switch's checked value to preferences under a fixed key, then copies it into the
 * switch's Compose state.
 */
package com.veldalio.radio.app.ui.profile

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class ProfileSwitchSaver(
    private val sharedPreferences: SharedPreferences?,
    private val key: String,
    private val keyState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val preferences = sharedPreferences
        // Without preferences the call does nothing, so the UI state never changes.
        if (preferences != null) {
            val editor = preferences.edit()
            editor.putBoolean(key, checked)
            editor.apply()
            // Mirror the stored value in the switch's UI state
            keyState.value = checked
        }
    }
}
