/*
 * Supplies a ConstraintLayout block that places a child directly below the given reference and
 * stretches it across the parent's full width.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SectionPlayerBoxImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            // The child starts where the reference's bottom edge ends, so it stacks below it.
            top.linkTo(imageRef.bottom)
            start.linkTo(parent.start)

            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
