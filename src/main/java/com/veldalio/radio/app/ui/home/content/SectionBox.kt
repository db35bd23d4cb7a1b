/*
 * Draws one tappable section entry of the home content: a bold 17 sp title, an optional subtitle
 * and a divider, all placed in a full-width ConstraintLayout by the SectionBox constraint helpers.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.veldalio.radio.network.model.Item

/** A plain section item: title and subtitle above a line; a tap hands onClick the item's id. */
@Composable
fun SectionBox(item: Item, onClick: (String) -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (contentRef, dividerRef) = createRefs()
        // Only the text column is clickable, so a tap on the divider does nothing. The column's
        // constraints are given the divider's reference.
        Column(modifier = Modifier.constrainAs(contentRef, SectionBoxNormalDividerConstraints(dividerRef))
            .clickable { onClick(item.id) }) {
            Text(item.title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            item.subtitle?.let { Text(it) }
        }
        Divider(modifier = Modifier.constrainAs(dividerRef, SectionBoxNormalConstraints()))
    }
}
