/*
 * Constraint block that centres an element vertically in its parent and ends it at the play
 * button's start edge, with no margin.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBeforePlayButton(private val playBtnRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(linkedRef: ConstrainScope) {
    linkedRef.apply {
      top.linkTo(parent.top)
      bottom.linkTo(parent.bottom)
      end.linkTo(playBtnRef.start)
      // Height follows the content rather than stretching across the top-to-bottom link span.
      height = Dimension.wrapContent
    }
  }
}
