/*
 * Pins an element to the parent's bottom with a 10 dp gap and stretches it between the parent's
 * start and end edges.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object EpisodeAboutAuthorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(constraints.parent.bottom, margin = 10.dp)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // Width comes from the start and end links, not from the content.
        constraints.width = Dimension.fillToConstraints
    }
}
