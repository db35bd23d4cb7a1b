package com.veldalio.radio.app.ui.schedule

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.veldalio.radio.firebase.model.FirebaseScheduleData

/** One [ScheduleRow] per programme, in the order given. */
fun LazyListScope.scheduleItems(listOfScheduleData: List<FirebaseScheduleData>) {
    items(listOfScheduleData.size) { index -> ScheduleRow(listOfScheduleData[index]) }
}

/** The close button of the schedule's top bar: start of the bar, above the divider. */
internal fun ConstrainScope.iconButtonConstraints(dividerRef: ConstrainedLayoutReference) =
    ScheduleTopDividerTopConstraint(dividerRef).invoke(this)

/** The schedule's title: after the close button, filling the bar. */
internal fun ConstrainScope.titleConstraints(
    iconButtonRef: ConstrainedLayoutReference,
    dividerRef: ConstrainedLayoutReference
) = ScheduleTopIconButtonConstraint(iconButtonRef, dividerRef).invoke(this)

/** The divider under the schedule's top bar. */
internal fun ConstrainScope.dividerConstraints() = ScheduleTopContentConstraint(this)

/** The image, start time, "NÅ" marker, title and subtitle of one programme. */
@Composable
fun ConstraintLayoutScope.scheduleRowLayout(firebaseScheduleData: FirebaseScheduleData) =
    ScheduleRowConstraintLayoutContent(this, 0, {}, firebaseScheduleData).invoke()
