/*
 * Exposes one preference key as LiveData. The value is read once when the LiveData becomes active
 * and then follows changes to that key until it becomes inactive. Subclasses supply the typed
 * read.
 */
package com.veldalio.radio.settings

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one shared preference key: it re-reads the value while observed whenever that key changes.
 */
abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    private val key: String,
    private val defValue: T
) : LiveData<T>() {

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; changes to other
     * keys are ignored.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) value = getValueFromPreferences(key, defValue)
        }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // Read before registering, so a change made while inactive is still picked up.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
