/*
 * Supplies a ConstraintLayout block that pins a child to the parent's top at full width. There is
 * no bottom link, so its height is its own.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class SectionPlayerBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)

            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
