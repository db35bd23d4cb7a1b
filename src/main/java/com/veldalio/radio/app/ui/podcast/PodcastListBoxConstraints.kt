/*
 * Gives a ConstraintLayout child a constraint block that stretches it to the parent's full height.
 * Horizontally it runs from the parent's start to either the parent's end or the start of
 * allBtnRef.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.veldalio.radio.network.model.Podcast

internal class PodcastListBoxConstraints(
    private val numberOfItems: Int,
    private val podcasts: List<Podcast>,
    private val allBtnRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // For example, numberOfItems 10 with 4 podcasts ends the box at allBtnRef's start, so the
        // two do not overlap. With 4 and 4 the box reaches the parent's end.
        constrainAs.end.linkTo(if (numberOfItems > podcasts.size) allBtnRef.start else constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // fillToConstraints makes the width follow the start and end links, so the end choice
        // above sets how wide the box is.
        constrainAs.width = Dimension.fillToConstraints
    }
}
