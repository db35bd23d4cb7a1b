/*
 * Pins an element to the parent's top and links both side edges. The width still wraps content, so
 * the element is centred horizontally.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope

internal object BulletinBoxParentConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
