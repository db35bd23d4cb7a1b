/*
 * Supplies a ConstraintLayout block that spans the parent's width and sits between the parent's
 * top and a given reference.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SectionBoxNormalDividerConstraints(
    private val dividerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // The child's top is linked to the parent's top and its bottom to the reference's top.
            // With no height set, the child keeps its own height and is centred in that gap.
            bottom.linkTo(dividerRef.top)

            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
