package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Without refs: linked to both parent top and bottom, so it is centred vertically; no end link.
 * With titleRef and buttonRef (the form SectionPlayerItemConstraints.2.kt held): pins the item to
 * the parent's end, spanning vertically from below the title to the button's bottom.
 */
class SectionPlayerItemConstraints(
    private val titleRef: ConstrainedLayoutReference? = null,
    private val buttonRef: ConstrainedLayoutReference? = null,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        if (titleRef != null && buttonRef != null) {
            constrainAs.run {
                top.linkTo(titleRef.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(buttonRef.bottom)
            }
            return
        }
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)

            bottom.linkTo(parent.bottom)
        }
    }
}
