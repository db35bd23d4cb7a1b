/*
 * Places a composable directly below the sponsor block when the item has sponsors, otherwise below
 * the image, and spans it between the parent's start and end.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.veldalio.radio.network.model.Item

internal class ContestBoxConstrainSponsor(
    private val item: Item,
    private val sponsorRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
                // Any non-null sponsors value, whatever it holds, anchors the top to sponsorRef.
                if (item.sponsors != null)
                    top.linkTo(sponsorRef.bottom)
                else
                    top.linkTo(imageRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
        }
            }
}
