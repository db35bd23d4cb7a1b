/*
 * Pins an element to the parent's top, bottom and end edges, so it sits vertically centred at the
 * trailing side.
 */
package com.veldalio.radio.app.ui.notification

import androidx.constraintlayout.compose.ConstrainScope

internal object NotificationSwitchConstraints : (ConstrainScope) -> Unit {
  public override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
  }
}
