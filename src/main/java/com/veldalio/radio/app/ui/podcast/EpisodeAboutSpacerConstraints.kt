/*
 * Centres an element vertically in the parent and pins its end to the parent's end, leaving
 * spaceBetweenComponents before that edge, with no start link set.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class EpisodeAboutSpacerConstraints(
    private val spaceBetweenComponents: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.end.linkTo(
            anchor = constraints.parent.end,
            margin = spaceBetweenComponents
        )
    }
}
