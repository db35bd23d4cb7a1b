/*
 * Places an element against the parent's start edge and centres it vertically by linking both its
 * top and bottom to the parent, with height taken from its content.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object EpisodeAboutDownloadButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.start.linkTo(constraints.parent.start)
        constraints.height = Dimension.wrapContent
    }
}
