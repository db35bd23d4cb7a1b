/*
 * Stores the given string under a fixed key; apply() updates memory at once and writes to disk
 * asynchronously.
 */
package com.veldalio.radio.app.ui.profile

import android.content.SharedPreferences

class SoundQualityValueSaver(
    private val sharedPreferences: SharedPreferences,
    private val key: String
) : (String) -> Unit {
    override fun invoke(keyValue: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, keyValue)
        editor.apply()
    }
}
