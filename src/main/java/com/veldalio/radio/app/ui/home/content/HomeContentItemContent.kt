/*
 * Draws one square home-page card: a background image, tinted only for id 13, with a carousel tile
 * centred over it when carouselData has an entry for this id. The active channel id is read from
 * the player metadata and handed to the tile with the playing state, so the tile can compare it
 * with its own id. Tapping the tile runs PlayRadioAction, which asks the view model's music
 * service connection to start this channel.
 */
package com.veldalio.radio.app.ui.home.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.veldalio.radio.app.ui.home.carousel.HomeCarouselItem
import com.veldalio.radio.firebase.model.FirebaseData
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.RadioPlayableMetadata

internal class HomeContentItemContent(
    private val active: State<PlayableMetadata?>,
    private val backgroundDrawable: Int,
    private val modifier: Modifier,
    private val id: Int,
    private val channelColor: String,
    private val carouselData: Map<Int, FirebaseData>,
    private val channel: Channel?,
    private val playingState: State<Int?>,
    private val viewModel: HomeContentViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {

        // Only radio metadata carries a channel id; any other metadata, or null, gives -1, which
        // no card matches unless its own id is -1.
        val channelId = when (active.value) {
            is RadioPlayableMetadata -> {
                val metadata = active.value as RadioPlayableMetadata
                metadata.channelId
            }
            else -> -1
        }
        // Both sides use the screen width in dp, so the card is a square as wide as the screen.
        // For example, a 360dp screen gives 360x360, with the 10dp bottom padding taken from
        // inside that size.
        Box(
            modifier = Modifier
                .width(width = LocalConfiguration.current.screenWidthDp.dp)
                .height(height = LocalConfiguration.current.screenWidthDp.dp)
                .padding(bottom = 10.dp)
        ) {
            // The modifier passed to the constructor reaches only this background image, not the
            // outer box.
            Image(
                painter = painterResource(id = backgroundDrawable),
                contentDescription = "background",
                modifier = modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                // Only channel 13 gets its background tinted with the channel colour
                colorFilter = if (id == 13) android.graphics.Color.parseColor(channelColor).let {
                    // parseColor throws IllegalArgumentException on a colour string it cannot
                    // parse, so channelColor must be valid whenever id is 13.
                    ColorFilter.tint(
                        color = Color(
                            it
                        )
                    )
                } else null,
            )
            // With no entry for this id, only the background is drawn. The tile takes 70% of the
            // box on each side. A missing logo becomes an empty string, and playState falls back
            // to 0 when the state is null.
            carouselData[id]?.let { item ->
                HomeCarouselItem(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .fillMaxHeight(0.7f)
                        .align(Alignment.Center),
                    title = item.title,
                    subtitle = if (item.type == "music") {
                        // Only items of type "music" show the artist; every other type shows its
                        // subtitle.
                        item.artist
                    } else {
                        item.subtitle
                    },
                    logo = channel?.primaryLogo?.let { "$it?h=120" } ?: "",
                    imageUrl = "${item.imageUrl}?h=600&ar=1x1",
                    color = channelColor,
                    action = PlayRadioAction(id, viewModel),
                    id = id,
                    activeId = channelId,
                    playState = playingState.value ?: 0
                )
            }
        }


    }
}
