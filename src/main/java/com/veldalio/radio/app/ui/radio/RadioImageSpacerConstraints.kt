/*
 * Constraint block that centres an element horizontally on the end edge of the given image
 * reference and pins it to the parent's bottom.
 */
package com.veldalio.radio.app.ui.radio

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RadioImageSpacerConstraints(private val image: ConstrainedLayoutReference) :
        ((ConstrainScope) -> Unit) {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {

            // Start and end go to the same anchor, so the element straddles that edge instead of
            // following it.
            start.linkTo(image.end)
            end.linkTo(image.end)
            bottom.linkTo(parent.bottom)

        }
    }

}
