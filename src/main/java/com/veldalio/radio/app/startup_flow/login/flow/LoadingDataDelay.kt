package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then marks the LoadingDataStep delay as done.
 */
suspend fun loadingDataDelay(rememberDelay: MutableState<Boolean>) {
  // Cancelling the caller's coroutine during the delay leaves the flag false.
  delay(300L)
  rememberDelay.value = true
}
