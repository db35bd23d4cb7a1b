/*
 * Sets an element's top on a horizontal barrier and spans it from 10dp after
 * playButtonDividerRef's end to the parent's end.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.Dimension

internal class BulletinBoxBarrierDividerConstraints(
    private val barrier: HorizontalAnchor,
    private val playButtonDividerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Top follows the barrier, so the element moves whenever the elements that define the
            // barrier change height.
            top.linkTo(barrier)
            start.linkTo(playButtonDividerRef.end, margin = 10.dp)
            end.linkTo(parent.end)
            // Width is the distance between the two horizontal anchors, not the content width.
            width = Dimension.fillToConstraints
        }
    }
}
