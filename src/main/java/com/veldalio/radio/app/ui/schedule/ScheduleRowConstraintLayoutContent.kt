/*
 * Composes one schedule row inside a ConstraintLayout: a square image, the start time, an optional
 * bold label, the title and the subtitle, all read from one FirebaseScheduleData. The class is
 * itself a composable lambda, so the enclosing ConstraintLayout invokes it to emit children into
 * the supplied scope. Each child is placed by a constraint object built from the references
 * created here and cached with remember. After emitting children, it compares the scope's helper
 * hash with the value taken before composition and calls onHelpersChanged when they differ. The
 * file-wide suppression silences visibility errors for library members this code reaches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.veldalio.radio.app.ui.schedule

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.settings.utils.transformDateToHoursMinutes

class ScheduleRowConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val firebaseScheduleData: FirebaseScheduleData
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        with(scope) {
            // Captured before any child is emitted, so the check at the end sees only the changes
            // this composition made.
            val helpersHashCode = scope.helpersHashCode
            // Restarts the scope's reference allocation so createRefs yields the same references
            // on each recomposition, which keeps the remember keys below stable.
            reset()
            val (imageRef, timeRef, titleRef, subtitleRef, newRef) = createRefs()
            // The image is padded 5 dp on the start side and forced square by aspectRatio(1f); a
            // fixed query string is appended to imageUrl before loading.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(firebaseScheduleData.imageUrl + "?h=320&ar=1x1")
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(
                        imageRef,
                        ScheduleRowImageConstraint
                    )
                    .padding(start = 5.dp)
                    .aspectRatio(1f),
                contentScale = ContentScale.Fit
            )
            // The time label hangs off the image reference; remember keyed on imageRef reuses the
            // same constraint object until the reference changes.
            Text(
                text = transformDateToHoursMinutes(firebaseScheduleData.startDate),
                modifier = Modifier
                    .constrainAs(
                        timeRef,
                        remember(imageRef) { ScheduleRowTimeConstraint(imageRef) }
                    ),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The label and its newRef constraint exist only when current is non-null; otherwise
            // newRef stays unattached.
            if (firebaseScheduleData.current != null) {
                Text(
                    text = "NÅ", modifier = Modifier
                        .constrainAs(
                            newRef,
                            remember(timeRef) { ScheduleRowNewConstraint(timeRef) }
                        ), fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The title is one bold line at 17 sp, ellipsized when it overflows.
            Text(
                text = firebaseScheduleData.title, modifier = Modifier
                    .constrainAs(
                        titleRef,
                        remember(imageRef) { ScheduleRowTitleConstraint(imageRef) }
                    ),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = firebaseScheduleData.subtitle, modifier = Modifier
                    .constrainAs(
                        subtitleRef,
                        remember(titleRef, imageRef) {
                            // The subtitle's constraint depends on both the title and the image,
                            // so its remember is keyed on both references.
                            ScheduleRowSubtitleConstraint(
                                titleRef,
                                imageRef
                            )
                        }
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Notify the layout when helper constraints changed during composition
            if (scope.helpersHashCode != helpersHashCode) {
                // Lets the owner of the layout react when helpers changed during this pass.
                onHelpersChanged()
            }
        }
    }

}
