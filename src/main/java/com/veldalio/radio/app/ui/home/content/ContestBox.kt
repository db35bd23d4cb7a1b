/*
 * Draws a contest entry in a ConstraintLayout: a 16:9 image, a row of sponsor boxes, a bold title,
 * a subtitle and a bottom divider. The item as a whole has no click; only the sponsor boxes react,
 * each through ContestBoxSponsorClick built from onClick.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.veldalio.radio.network.model.Item

/**
 * A contest: its image, a box per sponsor (a tap hands onClick the sponsor's link), title and subtitle, and a line at
 * the bottom.
 */
@Composable
fun ContestBox(item: Item, onClick: (String) -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (imageRef, sponsorRef, titleRef, subtitleRef, dividerRef) = createRefs()
        AsyncImage(
            model = item.imageUrl + "?h=400",
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(imageRef) {}.fillMaxWidth().aspectRatio(16f / 9f)
        )
        Row(modifier = Modifier.constrainAs(sponsorRef, ContestBoxImageConstraints(imageRef))) {
            // One SponsorBox per sponsor; a null list leaves the Row empty.
            item.sponsors?.forEach { SponsorBox(ContestBoxSponsorClick(onClick, it)) }
        }
        Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(titleRef, ContestBoxConstrainSponsor(item, sponsorRef, imageRef)))
        // A null subtitle is shown as empty text and is still placed from the title ref.
        Text(item.subtitle ?: "", modifier = Modifier.constrainAs(subtitleRef, ContestBoxTitleConstraints(titleRef)))
        Divider(modifier = Modifier.constrainAs(dividerRef, ContestBoxConstrainParent))
    }
}
