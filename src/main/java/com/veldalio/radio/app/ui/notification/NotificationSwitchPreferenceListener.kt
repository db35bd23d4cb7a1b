/*
 * Saves a toggled Boolean under key in the given SharedPreferences, then passes it with keyState
 * to updateNotificationSwitchState.
 */
package com.veldalio.radio.app.ui.notification

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 *감지: 기본 설정이 null 이 아닌 경우에만 값을 업데이트합니다.
 */
internal class NotificationSwitchPreferenceListener(
    private val preferences: SharedPreferences?,
    private val key: String,
    private val keyState: MutableState<Boolean>,
) : (Boolean) -> Unit {
  public override fun invoke(it: Boolean) {
        // When preferences is null, nothing happens and keyState is left unchanged, unlike the
        // icon listener, which updates its state in every case.
        if (preferences != null) {
            val edit = preferences.edit()
            edit.putBoolean(key, it)
            edit.apply()
            updateNotificationSwitchState(keyState, it)
        }
  }
}
