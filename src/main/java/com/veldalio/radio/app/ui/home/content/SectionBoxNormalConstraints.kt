/*
 * Supplies a ConstraintLayout block that pins a child to its parent's bottom at full width. With
 * no top link and no height set, the child keeps its own height.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class SectionBoxNormalConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)

            // Width stretches between the start and end links, so the child spans the full parent
            // width.
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
