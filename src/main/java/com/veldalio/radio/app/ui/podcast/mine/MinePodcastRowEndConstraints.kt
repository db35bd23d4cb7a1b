/*
 * Centres a row element vertically in its parent and pins it to the parent's end edge, as a
 * ConstrainScope lambda.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.constraintlayout.compose.ConstrainScope

internal class MinePodcastRowEndConstraints: (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
