/*
 * Builds a constraint lambda that pins a composable to the parent's top and start and links its
 * bottom to the top edge of the given divider, so it sits above the divider.
 */
package com.veldalio.radio.app.ui.schedule

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScheduleTopDividerTopConstraint(
  private val dividerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> kotlin.Unit {
  override operator fun invoke(constrainScope: ConstrainScope) {
    with(constrainScope) {
      top.linkTo(parent.top)
      bottom.linkTo(dividerRef.top)
      start.linkTo(parent.start)
    }
  }
}
