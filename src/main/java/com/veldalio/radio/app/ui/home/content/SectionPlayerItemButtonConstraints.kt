/*
 * Supplies a ConstraintLayout block that fills the rectangle right of the button reference and
 * above the date reference.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SectionPlayerItemButtonConstraints(
    private val buttonRef: ConstrainedLayoutReference,
    private val dateRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(buttonRef.top)
            // The 20dp margin sets the gap after the button. For example, if the button ends at
            // 60dp in a 360dp-wide parent, the filled width is 360 − 80 = 280dp.
            start.linkTo(buttonRef.end, 20.dp)

            end.linkTo(parent.end)
            bottom.linkTo(dateRef.top)
            width = Dimension.fillToConstraints
            // The height stretches from the button's top down to the date's top.
            height = Dimension.fillToConstraints
        }
    }
}
