package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Pins the item to the parent's end, spanning vertically from below the title to the button's
 * bottom.
 */
class SectionPlayerItemConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val buttonRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(titleRef.bottom)
            end.linkTo(parent.end)
            bottom.linkTo(buttonRef.bottom)
        }
    }
}
