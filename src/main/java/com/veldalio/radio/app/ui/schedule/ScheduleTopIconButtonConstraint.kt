/*
 * Builds a constraint lambda that places a composable 10 dp after the icon button's end and
 * stretches it to the parent's end, with fill-to-constraints width.
 */
package com.veldalio.radio.app.ui.schedule

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ScheduleTopIconButtonConstraint(
  private val iconButtonRef: ConstrainedLayoutReference,
  private val dividerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> kotlin.Unit {
  override operator fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(parent.top)
      start.linkTo(iconButtonRef.end, margin = 10.dp)
      end.linkTo(parent.end)
      // Linking to the divider's bottom rather than its top makes the vertical span run from the
      // parent top through the divider's full height.
      bottom.linkTo(dividerRef.bottom)
      width = Dimension.fillToConstraints
    }
  }
}
