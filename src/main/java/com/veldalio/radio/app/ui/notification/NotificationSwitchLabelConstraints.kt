/*
 * Places a label between the parent's start and a given switch reference, vertically centred, with
 * a 10 dp gap before the switch.
 */
package com.veldalio.radio.app.ui.notification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NotificationSwitchLabelConstraints(
    private val `switch`: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  public override fun invoke(scope: ConstrainScope): Unit = with(scope) {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(`switch`.start, 10.`dp`)
    // The width is set by the start link and the switch margin rather than by the label's content,
    // so the label stops 10 dp short of the switch.
    width = Dimension.fillToConstraints
  }
}
