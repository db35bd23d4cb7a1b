/*
 * Constraint block that pins an element to the parent's top, bottom and end. This right-aligns the
 * element and centres it vertically.
 */
package com.veldalio.radio.app.ui.profile

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileDeleteRowFillConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // No start constraint is set, so the element keeps its own width against the end edge.
            end.linkTo(parent.end)
        }
    }
}
