/*
 * Pins an element to its parent's bottom-end corner. Start and top stay unlinked, so the element
 * keeps its wrapped size there.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope

internal object AudioBoxEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
