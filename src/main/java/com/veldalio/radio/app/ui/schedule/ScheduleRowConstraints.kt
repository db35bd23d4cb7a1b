package com.veldalio.radio.app.ui.schedule

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** The programme image: the start of the row, its full height. */
internal object ScheduleRowImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}

/** The start time: top of the row, 10 dp after the image. */
internal class ScheduleRowTimeConstraint(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(imageRef.end, margin = 10.dp)
        }
    }
}

/** The "NÅ" marker of the current programme: right after the start time. */
internal class ScheduleRowNewConstraint(private val timeRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(timeRef.top)
            start.linkTo(timeRef.end, margin = 5.dp)
        }
    }
}

/** The title: centred in the row's height, from 10 dp after the image to the end. */
internal class ScheduleRowTitleConstraint(private val imageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(imageRef.end, margin = 10.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}

/** The subtitle: under the title, in the same column. */
internal class ScheduleRowSubtitleConstraint(
    private val titleRef: ConstrainedLayoutReference,
    private val imageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(titleRef.bottom)
            start.linkTo(imageRef.end, margin = 10.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
