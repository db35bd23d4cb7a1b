/*
 * Constraint block that stretches an element horizontally from the parent's start to the start of
 * `iconRef`. Because it links both top and bottom with no height set, the element keeps its own
 * height and is centred vertically.
 */
package com.veldalio.radio.app.ui.radio

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RadioRowBottomIconConstraints(
        private val iconRef: ConstrainedLayoutReference
) :
        ((ConstrainScope) -> Unit) {

    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {

            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(iconRef.start)
            bottom.linkTo(parent.bottom)

            width = Dimension.fillToConstraints


        }
    }
}
