/*
 * Compose UI for a full-screen program schedule. ScheduleDialog opens a Popup with a white
 * background holding a header from ScheduleTop above a LazyColumn whose items come from
 * scheduleItems over the given list. ScheduleTop places a close button, a bold title and a divider
 * in a ConstraintLayout of height BUTTON_BAR_HEIGHT. The close button only calls the dismiss
 * callback, so hiding the dialog is up to the caller. ScheduleRow shows one FirebaseScheduleData
 * inside a fixed-height Surface, and two previews render a sample row and an empty dialog.
 */
package com.veldalio.radio.app.ui.schedule

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import com.veldalio.radio.app.ui.bars.BUTTON_BAR_HEIGHT
import com.veldalio.radio.firebase.model.FirebaseScheduleData
import kotlin.collections.emptyList
import timber.log.Timber

/**
 * Shared close-button content; with contentDescription null, accessibility services get no label
 * for the icon.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, contentDescription = null)
}

@Composable
fun ScheduleDialog(listOfScheduleData: List<FirebaseScheduleData>, dismiss: () -> Unit) {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart)
    {
            // IntOffset is in pixels, so the popup is shifted one pixel along x from the Box it is
            // anchored to.
            Popup(offset = IntOffset(1, 0)) {
                // Runs on every composition of the popup content, so the full list is logged again
                // each time this content recomposes.
                Timber.tag("ScheduleDialog").i(listOfScheduleData.toString())
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.White),
                    contentAlignment = Alignment.TopStart)
                {
                    Column(modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment  = Alignment.Start)
                    {
                        ScheduleTop(dismiss)
                        // An empty list adds no items, leaving only the header visible.
                        LazyColumn {
                            scheduleItems(listOfScheduleData)
                        }
                    }
                }
            }
        }
    }


@Composable
fun ScheduleTop(dismiss: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(BUTTON_BAR_HEIGHT)){
        // All three references are created up front because the button's constraints use the
        // divider and the title's use both the button and the divider.
        val (closeButton, textLabel, divider) = createRefs()
        IconButton(onClick = dismiss,
            modifier = Modifier.constrainAs(closeButton){
                iconButtonConstraints(divider)
            },
            content = { closeIcon() })
        Text(text = "Sendeskjema", modifier = Modifier.constrainAs(textLabel){
            titleConstraints(closeButton, divider)
        }, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Divider(modifier = Modifier.constrainAs(divider){
            dividerConstraints()
        })
    }

}

@Composable
fun ScheduleRow(firebaseScheduleData: FirebaseScheduleData) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(98.dp)
            .padding(5.dp)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            scheduleRowLayout(firebaseScheduleData)
        }
    }
}

@Preview
@Composable
private fun ScheduleRowPreview(){
    val data = FirebaseScheduleData()
    // Only startDate is set; every other field keeps whatever the no-argument constructor gives
    // it.
    data.startDate = "2021-10-11T06:00:00+02:00"
    ScheduleRow(data)
}

@Composable
@Preview
private fun ScheduleDialogPreview() {
    // An empty list and a no-op dismiss, so the preview shows only the header.
    ScheduleDialog(emptyList(), {})
}
