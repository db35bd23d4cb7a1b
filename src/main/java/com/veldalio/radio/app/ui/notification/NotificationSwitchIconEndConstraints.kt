/*
 * Applies the same parent top, bottom and end links as NotificationSwitchConstraints, centring the
 * element vertically against the end edge.
 */
package com.veldalio.radio.app.ui.notification

import androidx.constraintlayout.compose.ConstrainScope

internal object NotificationSwitchIconEndConstraints : (ConstrainScope) -> Unit {
  public override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
  }
}
