/*
 * Anchors an element to its parent's start, top and bottom. Because both vertical edges are linked
 * and the height wraps, the element is centred vertically.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope

internal object AudioBoxParentConstraints: (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
