package com.veldalio.radio.app.ui.notification

import androidx.compose.runtime.MutableState

/**
 * Shows the switch's new value by writing it to the state the switch reads.
 */
internal fun updateNotificationSwitchState(keyState: MutableState<Boolean>, value: Boolean) {
    keyState.value = value
}

/**
 * Shows the icon switch's new value by writing it to the state the switch reads.
 */
internal fun updateNotificationSwitchIconState(keyState: MutableState<Boolean>, value: Boolean) {
    keyState.value = value
}
