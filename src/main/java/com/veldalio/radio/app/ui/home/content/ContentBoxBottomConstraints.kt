/*
 * Anchors an element to the parent's bottom edge and centres it horizontally by linking both start
 * and end to the parent.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentBoxBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With no top link, any growth in height extends the element upward from the parent's
        // bottom.
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom
        )
    }
}
