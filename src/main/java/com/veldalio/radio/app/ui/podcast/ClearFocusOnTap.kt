/*
 * Callback taking a tap offset that ignores the position and simply clears focus.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
  override fun invoke(offset: Offset) {
    focusManager.clearFocus()
  }
}
