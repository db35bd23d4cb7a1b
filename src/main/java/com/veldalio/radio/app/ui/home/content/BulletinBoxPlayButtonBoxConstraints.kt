/*
 * Puts an element below a horizontal barrier and centres it horizontally on playButtonBoxRef by
 * linking its start and end to that reference's edges.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor

internal class BulletinBoxPlayButtonBoxConstraints(
    private val barrier: HorizontalAnchor,
    private val playButtonBoxRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(barrier)
            // With wrap-content width, linking start and end to one reference's edges centres the
            // element on that reference.
            start.linkTo(playButtonBoxRef.start)
            end.linkTo(playButtonBoxRef.end)
        }
    }
}
