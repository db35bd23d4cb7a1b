/*
 * Places an element beside the image reference. It starts 10dp after imageRef's end, aligns its
 * top with the parent's top and reaches the parent's end.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AudioBoxImageConstraints(
    private val imageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(imageRef.end, margin = 10.dp)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span the gap from imageRef.end plus 10dp to
            // parent.end instead of wrapping content.
            width = Dimension.fillToConstraints
        }
    }
}
