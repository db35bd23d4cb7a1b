/*
 * Saves each given string under the constructor's key, replacing any earlier value; apply() writes
 * without blocking.
 */
package com.veldalio.radio.app.ui.profile

import android.content.SharedPreferences

class SoundQualityValueSaverAlt(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : (String) -> Unit {
    override fun invoke(keyValue: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, keyValue)
        editor.apply()
    }
}
