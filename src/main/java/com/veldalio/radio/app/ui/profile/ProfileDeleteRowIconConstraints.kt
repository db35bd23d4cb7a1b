/*
 * Constraint block for a row element. The element spans from the parent's start edge to the start
 * of the referenced element, and is vertically centred by linking both top and bottom to the
 * parent. The reference is fixed at construction, so each instance is bound to one sibling.
 */
package com.veldalio.radio.app.ui.profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProfileDeleteRowIconConstraints(
    private val iconRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(iconRef.start)
            bottom.linkTo(parent.bottom)
            // fillToConstraints sizes the width to the gap between the parent start and iconRef's
            // start, so the element shrinks instead of overlapping that sibling.
            width = Dimension.fillToConstraints
        }
    }
}
