/*
 * Links an element to the parent's top, start and bottom, so it sits vertically centred at the
 * leading edge.
 */
package com.veldalio.radio.app.ui.notification

import androidx.constraintlayout.compose.ConstrainScope

internal object NotificationSwitchIconStartConstraints : (ConstrainScope) -> Unit {
  public override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
  }
}
