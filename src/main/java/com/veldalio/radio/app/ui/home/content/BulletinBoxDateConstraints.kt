/*
 * Places an element 40dp below the given date reference. Linking both its start and end to the
 * parent centres it horizontally at its own width.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BulletinBoxDateConstraints(private val dateRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The 40dp gap is measured from the date reference's bottom edge, so this element moves
        // down whenever that reference grows taller.
        constrainAs.top.linkTo(
            dateRef.bottom,
            margin = 40.dp
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
