/*
 * Supplies a ConstraintLayout block for a child placed beside the button reference. It starts 20dp
 * after the button and stops where the duration reference starts. Vertically it sits between the
 * title's bottom and the button's bottom.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SectionPlayerItemDurationConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val buttonRef: ConstrainedLayoutReference,
    private val durationRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(titleRef.bottom)
            start.linkTo(buttonRef.end, 20.dp)

            // Ending at the duration's start keeps the two from overlapping. For example, a button
            // ending at 60dp and a duration starting at 300dp give a width of 300 − 80 = 220dp.
            end.linkTo(durationRef.start)
            bottom.linkTo(buttonRef.bottom)
            // The height is not set, so the child keeps its own height and is centred between the
            // title's bottom and the button's bottom.
            width = Dimension.fillToConstraints
        }
    }
}
