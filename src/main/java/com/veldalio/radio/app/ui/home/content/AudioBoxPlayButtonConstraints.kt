/*
 * Places an element 10dp after imageRef's end on the parent's bottom edge. It has no top or end
 * link, so it stays at the lower left of the space beside the image.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AudioBoxPlayButtonConstraints(
    private val imageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(imageRef.end, margin = 10.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
