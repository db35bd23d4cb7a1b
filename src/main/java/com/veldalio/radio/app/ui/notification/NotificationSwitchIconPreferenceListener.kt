package com.veldalio.radio.app.ui.notification

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * Stores the value when preferences are available; the state is always updated.
 */
internal class NotificationSwitchIconPreferenceListener(
    private val preferences: SharedPreferences?,
    private val key: String,
    private val keyState: MutableState<Boolean>,
) : (Boolean) -> Unit {
  public override fun invoke(it: Boolean) {
        // With null preferences only the write is skipped; the state below still changes, so the
        // value is not persisted.
        val edit = preferences?.edit()
        edit?.putBoolean(key, it)
        edit?.apply()
        updateNotificationSwitchIconState(keyState, it)
  }
}
