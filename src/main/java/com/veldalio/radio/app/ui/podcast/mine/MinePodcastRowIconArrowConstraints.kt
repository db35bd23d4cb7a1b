/*
 * Places a row's middle element between an icon reference and an arrow reference: vertically
 * centred in the parent, starting 20dp after the icon's end and ending at the arrow's start.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MinePodcastRowIconArrowConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val arrowRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(iconRef.end, 20.dp)
        end.linkTo(arrowRef.start)
        // The width equals the gap left between the icon link and the arrow link, so it grows or
        // shrinks with the row.
        width = Dimension.fillToConstraints
    }
}
