package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BulletinBoxImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
    private val playButtonBoxRef: ConstrainedLayoutReference,
    private val dateRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(imageRef.bottom)
        constrainAs.start.linkTo(playButtonBoxRef.end)
        constrainAs.bottom.linkTo(dateRef.bottom)
        // fillToConstraints makes the height span from imageRef's bottom down to dateRef's bottom;
        // without it those two links would only centre a wrapped height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
