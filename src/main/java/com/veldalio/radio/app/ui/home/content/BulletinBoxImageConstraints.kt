package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BulletinBoxImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            // The left edge follows the parent, not imageRef; only the vertical position depends
            // on imageRef.
            top.linkTo(imageRef.bottom)
        }
    }
}
