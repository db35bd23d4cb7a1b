/*
 * Constraint block that pins an element to the parent's end edge. The element is centred
 * vertically between the parent's top and bottom.
 */
package com.veldalio.radio.app.ui.radio

import androidx.constraintlayout.compose.ConstrainScope

internal object RadioRowEndConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(constrain: ConstrainScope) {
        with(constrain) {

            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)

        }
    }


}
