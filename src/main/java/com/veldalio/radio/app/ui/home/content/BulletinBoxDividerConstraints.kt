/*
 * Uses the same horizontal span as the barrier variant, from 10dp after playButtonDividerRef to
 * the parent's end, but hangs its top from imageRef's bottom.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BulletinBoxDividerConstraints(
    private val imageRef: ConstrainedLayoutReference,
    private val playButtonDividerRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(imageRef.bottom)
            start.linkTo(playButtonDividerRef.end, margin = 10.dp)
            end.linkTo(parent.end)
            // Width equals the parent's end minus (playButtonDividerRef end + 10dp). For example,
            // a 300dp parent and a 60dp reference end give 230dp.
            width = Dimension.fillToConstraints
        }
    }
}
