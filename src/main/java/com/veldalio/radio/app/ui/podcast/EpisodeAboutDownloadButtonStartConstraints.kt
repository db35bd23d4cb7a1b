/*
 * Places an element right after the element behind downloadBtnRef, with a gap of
 * spaceBetweenComponents, and centres it vertically in the parent.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EpisodeAboutDownloadButtonStartConstraints(
    private val downloadBtnRef: ConstrainedLayoutReference,
    private val spaceBetweenComponents: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // The gap is measured from the referenced element's end edge, so this element moves when
        // that one changes width.
        constraints.start.linkTo(
            anchor = downloadBtnRef.end,
            margin = spaceBetweenComponents
        )
    }
}
