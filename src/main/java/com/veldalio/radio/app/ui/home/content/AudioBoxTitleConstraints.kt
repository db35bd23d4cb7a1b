/*
 * Stacks an element under titleRef. It starts 10dp after imageRef's end and stretches to the
 * parent's end, sharing its start edge with the other AudioBox constraints.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AudioBoxTitleConstraints(
    private val imageRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(imageRef.end, margin = 10.dp)
            // Vertical position comes only from titleRef's bottom. There is no bottom link, so the
            // height wraps content below the title.
            top.linkTo(titleRef.bottom)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
