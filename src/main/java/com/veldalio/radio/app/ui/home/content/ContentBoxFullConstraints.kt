/*
 * Pins an element to the parent's top and stretches it across the parent's full width.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContentBoxFullConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints sizes the width to the span between the parent's start and end.
        // Without it the element would keep its own width and sit centred.
        constrainAs.width = Dimension.fillToConstraints
    }
}
