/*
 * Pins an element to the parent's top, start and end, filling the full width; the bottom stays
 * unlinked, so its height follows its content.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PodcastAboutParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(compScope: ConstrainScope) {
        with(compScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
