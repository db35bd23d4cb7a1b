/*
 * Constrains an element to sit below the element referenced by authorRef and above the parent's
 * bottom edge, stretched between the parent's start and end to fill the width.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PodcastAboutAuthorConstraints(private val authorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(compScope: ConstrainScope) {
        with(compScope) {
            top.linkTo(authorRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
