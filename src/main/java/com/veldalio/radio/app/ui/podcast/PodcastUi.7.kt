package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.veldalio.radio.network.model.Podcast

// A titled list box with a header, an optional description,
// an all-category button and the podcast list.
@Composable
fun PodcastListBox(modifier: Modifier = Modifier,
                   title: String,
                   description: String,
                   podcasts: List<Podcast>,
                   numberOfItems: Int,
                   paddingText: PaddingValues = PaddingValues(start = 15.dp, end = 15.dp),
                   mainColor: String,
                   onAllCategoryClick: () -> Unit,
                   onClick: (Podcast) -> Unit) {

    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier) {

        ConstraintLayout(Modifier
            .fillMaxWidth()
            .padding(paddingText)
        ) {
            val (podcastTitle, tvAllCategoryButton) = createRefs()

            // The title gets a 12 dp bottom gap only when no button is shown.
            Text(text = title,
                Modifier
                    .padding(bottom = if (numberOfItems > podcasts.size) 0.dp else 12.dp)
                    .constrainAs(podcastTitle) {
                        this.podcastTitleConstraints(numberOfItems, podcasts, tvAllCategoryButton)
                    },  //end constrain
                fontSize = 20.sp, fontWeight = FontWeight.Bold
            )

            // The "All" button exists only when the category holds more items than this list
            // shows. The title padding and podcastTitleConstraints test the same condition and
            // must stay in step. Otherwise the title links to a reference that nothing constrains.
            if (numberOfItems > podcasts.size) {

                // parseColor throws IllegalArgumentException for a string it cannot parse, so
                // mainColor must be a valid colour such as "#RRGGBB".
                val colors = ButtonDefaults.textButtonColors(
                    contentColor = Color(android.graphics.Color.parseColor(mainColor))
                )

                TextButton(
                    onClick = {
                        onAllCategoryClick()
                    },
                    modifier = Modifier.constrainAs(tvAllCategoryButton) {
                        this.allCategoryConstraints()
                    }, colors = colors
                )
                {
                    allCategoryLabel(mainColor)
                }
            } //end if
        }

        // A blank description adds no Text, so no empty gap appears.
        if (description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingText),
                color = Color(android.graphics.Color.parseColor("#7f8082")),
                fontSize = 16.sp
            )
        }

        PodcastList(modifier = Modifier.fillMaxWidth(),
            podcasts = podcasts,
            onClick = { podcast ->
                onClick(podcast)
            }
        )
    }

}

@Composable
private fun allCategoryLabel(mainColor: String) {

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(text = "All ",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        // No content description, so accessibility services skip the icon and read only the "All "
        // text.
        Icon(Icons.Default.ArrowForward,
            null,
            tint = Color(android.graphics.Color.parseColor(mainColor)),
            modifier = Modifier.padding(start = 4.dp)
        )


    }
}

/**
 * Only the list's size is read, so any element type fits.
 */
private fun ConstrainScope.podcastTitleConstraints(
    numberOfItems: Int,
    podcasts: List<Any>,
    tvAllCategoryButton: ConstrainedLayoutReference
) {

    when {
        // The title ends where the button starts so the two never overlap. Without the button it
        // spans the full width.
        numberOfItems > podcasts.size -> {

            this.linkTo(
                start = parent.start,
                end = tvAllCategoryButton.start
            )

        }
        else -> {
            this.linkTo(
                start = parent.start,
                end = parent.end
            )
        }
    }
}

private fun ConstrainScope.allCategoryConstraints() {
    // Linked to all four parent edges, so with default bias the button sits centred in the layout.
    this.linkTo(
        start = parent.start,
        top = parent.top,
        end = parent.end,
        bottom = parent.bottom
    )
}
