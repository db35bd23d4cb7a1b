/*
 * Constraint block that places an element below `titleRef` and stretches it horizontally from the
 * parent's start to the start of `iconRef`.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RadioRowTitleConstraints(
        private val titleRef: ConstrainedLayoutReference,
        private val iconRef: ConstrainedLayoutReference) :
        ((ConstrainScope) -> Unit) {

    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {

            top.linkTo(titleRef.bottom)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(iconRef.start)
            // This call replaces the top and bottom links above with a 4dp top margin. Bias 0
            // pushes the element to the top of the gap between the title's bottom and the parent's
            // bottom.
            linkTo(titleRef.bottom, parent.bottom, 4.dp, bias = 0f)
            width = Dimension.fillToConstraints

        }
    }
}
