/*
 * Pins an element to the parent's end, centred vertically between top and bottom, with height
 * sized to content rather than the span.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PodcastEpisodeWrapConstraints : (ConstrainScope) -> Unit {
    override fun invoke(compScope: ConstrainScope) {
        with(compScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.wrapContent
        }
    }
}
