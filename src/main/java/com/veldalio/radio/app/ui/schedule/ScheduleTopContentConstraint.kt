/*
 * Anchors a composable to the parent's bottom and both horizontal edges, stretching its width to
 * the full parent span.
 */
package com.veldalio.radio.app.ui.schedule

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal fun ScheduleTopContentConstraint(constrainScope: ConstrainScope) {
  with(constrainScope) {
    start.linkTo(parent.start)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
  }
}
