package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Linked to both parent top and bottom, so it is centred vertically; no end link.
 */
private class SectionPlayerItemConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)

            bottom.linkTo(parent.bottom)
        }
    }
}
