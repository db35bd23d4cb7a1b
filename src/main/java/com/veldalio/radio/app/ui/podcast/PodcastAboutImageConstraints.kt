/*
 * Places an element to the right of imageRef, sharing its top and bottom edges. It stretches to
 * fill that height and all of the width up to the parent's end.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PodcastAboutImageConstraints(private val imageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(compScope: ConstrainScope) {
        with(compScope) {
            top.linkTo(imageRef.top)
            start.linkTo(imageRef.end)
            bottom.linkTo(imageRef.bottom)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
