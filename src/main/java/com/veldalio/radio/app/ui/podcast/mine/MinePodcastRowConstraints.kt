/*
 * Links a composable's top, bottom and start to its parent, centring it vertically and leaving its
 * end free.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.constraintlayout.compose.ConstrainScope

internal object MinePodcastRowConstraints : (ConstrainScope) -> Unit {

    override fun invoke(
        it: ConstrainScope,
    ) {

        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
    }
}
