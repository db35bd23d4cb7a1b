/*
 * Places an element directly under the image reference and centres it horizontally. Its rules
 * match ContentBoxImageConstraints line for line.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentBoxFullImageConstraints(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // There is no margin, so this element's top sits flush against the image's bottom edge.
        constrainAs.top.linkTo(imageRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
