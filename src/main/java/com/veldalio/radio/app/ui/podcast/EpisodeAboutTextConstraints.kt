/*
 * Stretches an element across the parent's width and fills the height from the parent's top down
 * to the top of the element behind authorRef.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EpisodeAboutTextConstraints(
    private val authorRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // Ending at authorRef's top, not the parent's bottom, keeps this element above that one.
        constraints.bottom.linkTo(authorRef.top)
        constraints.width = Dimension.fillToConstraints
    }
}
