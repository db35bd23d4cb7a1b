/*
 * Spans a ConstraintLayout child over the parent's full height from its start, ending at the
 * referenced element or the parent's end.
 */
package com.veldalio.radio.app.ui.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SoundQualityRowIconConstraints(
    private val chosen: Boolean,
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        // If chosen, it stops at the element's start to leave room for it; otherwise it reaches
        // the parent end.
        if (chosen) {
            constrainAs.end.linkTo(iconRef.start)
        } else {
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
        constrainAs.width = Dimension.fillToConstraints
    }
}
