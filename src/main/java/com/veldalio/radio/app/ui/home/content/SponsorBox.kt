/*
 * Draws the advertisement label for a sponsor slot: a fixed 12 sp "Annonse" text framed by two
 * dividers, with the whole box as one tap target.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

/** A sponsor's mark, "Annonse" between two lines; a tap calls onClick (the caller opens the sponsor's link). */
@Composable
fun SponsorBox(onClick: () -> Unit) {
    // The clickable sits on the ConstraintLayout itself, which has no width modifier. The tap area
    // is therefore the box's measured size, including the label and both dividers.
    ConstraintLayout(modifier = Modifier.clickable(onClick = onClick)) {
        val (sponsorTextRef, topRef, bottomRef) = createRefs()
        Text("Annonse", fontSize = 12.sp, modifier = Modifier.constrainAs(sponsorTextRef, SponsorBoxParentConstraints))
        Divider(modifier = Modifier.constrainAs(topRef, SponsorBoxBottomConstraints(sponsorTextRef)))
        Divider(modifier = Modifier.constrainAs(bottomRef, SponsorBoxTopConstraints(sponsorTextRef)))
    }
}
