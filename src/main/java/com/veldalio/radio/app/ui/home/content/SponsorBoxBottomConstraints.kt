/*
 * Places an element just above a referenced sponsor text, sharing that text's horizontal bounds.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SponsorBoxBottomConstraints(
    private val sponsorTextRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(sponsorTextRef.start)
            end.linkTo(sponsorTextRef.end)
            // Keeps a 5 dp gap between this element's bottom and the text's top.
            bottom.linkTo(sponsorTextRef.top, 5.dp)
            // Stretches the width to span from the text's start to its end.
            width = Dimension.fillToConstraints
        }
    }
}
