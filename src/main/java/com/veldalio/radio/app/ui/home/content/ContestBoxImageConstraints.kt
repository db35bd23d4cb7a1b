/*
 * Places an element 10dp below the image reference and aligns it to the parent's start edge. There
 * is no end link, so it stays left-aligned at its own width.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContestBoxImageConstraints(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 10dp margin is measured from the image's bottom edge.
        constrainAs.top.linkTo(
            imageRef.bottom,
            margin = 10.dp
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
