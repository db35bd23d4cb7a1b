/*
 * Constraint block that centres an element vertically in its parent and places its end before the
 * progress bar.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBeforeProgressBar(
  private val progressBarRef: ConstrainedLayoutReference,
  private val spaceBetweenComponents: Dp,
) : (ConstrainScope) -> Unit {
  override fun invoke(linkedRef: ConstrainScope) {
    linkedRef.apply {
      top.linkTo(parent.top)
      bottom.linkTo(parent.bottom)
      // The margin keeps a gap of spaceBetweenComponents between this element's end and the bar's
      // start.
      end.linkTo(progressBarRef.start, margin = spaceBetweenComponents)
    }
  }
}
