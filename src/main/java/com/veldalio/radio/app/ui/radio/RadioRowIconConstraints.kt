/*
 * Constraint block that stretches an element from the parent's start to the start of `iconRef`,
 * anchored to the parent's top. Unlike the bottom-icon variant, it has no bottom link, so it sits
 * at the top.
 */
package com.veldalio.radio.app.ui.radio

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RadioRowIconConstraints(
        private val iconRef: ConstrainedLayoutReference
) :
        ((ConstrainScope) -> Unit) {

    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {

            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(iconRef.start)
            width = Dimension.fillToConstraints

        }
    }
}
