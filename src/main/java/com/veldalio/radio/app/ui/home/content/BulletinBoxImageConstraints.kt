package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * With only imageRef: start of the parent, under imageRef. With playButtonBoxRef and dateRef too
 * (the form BulletinBoxImageConstraints.2.kt held): after the play button box, from imageRef's
 * bottom down to dateRef's bottom.
 */
internal class BulletinBoxImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
    private val playButtonBoxRef: ConstrainedLayoutReference? = null,
    private val dateRef: ConstrainedLayoutReference? = null,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        if (playButtonBoxRef != null && dateRef != null) {
            constrainAs.top.linkTo(imageRef.bottom)
            constrainAs.start.linkTo(playButtonBoxRef.end)
            constrainAs.bottom.linkTo(dateRef.bottom)
            // fillToConstraints makes the height span from imageRef's bottom down to dateRef's bottom;
            // without it those two links would only centre a wrapped height.
            constrainAs.height = Dimension.fillToConstraints
            return
        }
        with(constrainAs) {
            start.linkTo(parent.start)
            // The left edge follows the parent, not imageRef; only the vertical position depends
            // on imageRef.
            top.linkTo(imageRef.bottom)
        }
    }
}
