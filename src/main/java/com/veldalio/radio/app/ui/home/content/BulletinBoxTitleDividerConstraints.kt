/*
 * Places an element directly under titleRef, spanning from 10dp after playButtonDividerRef's end
 * to the parent's end, like the other bulletin divider spans.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BulletinBoxTitleDividerConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val playButtonDividerRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(titleRef.bottom)
            start.linkTo(playButtonDividerRef.end, margin = 10.dp)
            end.linkTo(parent.end)
            // Without fillToConstraints the width would wrap content and sit centred between the
            // anchors instead of spanning them.
            width = Dimension.fillToConstraints
        }
    }
}
