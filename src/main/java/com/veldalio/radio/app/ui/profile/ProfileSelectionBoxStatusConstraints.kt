/*
 * Pins a ConstraintLayout child to the parent's full height, stretching it from the parent's start
 * to 10 dp short of the referenced element's start.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ProfileSelectionBoxStatusConstraints(
    private val statusRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(statusRef.start, margin = 10.dp)
        // Width becomes the space between both horizontal anchors rather than the content's own
        // width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
