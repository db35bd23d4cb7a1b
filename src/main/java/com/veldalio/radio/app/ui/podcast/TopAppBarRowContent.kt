/*
 * Builds the podcast screen's top bar inside a row. A 100 dp box stacks a channel background
 * image, a translucent dark layer, and a column holding the title and the podcast tabs. TabPodcast
 * is told the pager's currentPage, so the highlighted tab follows swipes as well as taps. When a
 * tab is picked, focus is cleared and the pager scrolls to that tab's page. The scroll runs in the
 * supplied CoroutineScope because scrollToPage suspends and cannot run directly in the click
 * callback.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top app bar content of the podcast screen: channel background, darkening overlay,
 * title and the podcast tabs bound to [pagerState].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun RowScope.TopAppBarRowContent(
    channelId: Int,
    mainColor: String,
    title: String,
    pagerState: PagerState,
    focusManager: FocusManager,
    scope: CoroutineScope,
) {
    // A Box draws its children in order, so the overlay and the column paint over the image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
    ) {
        // The drawable comes from BigRadioPlayerFragment.getBackground for channelId. The
        // black-to-transparent gradient is drawn behind the image and only shows where FillWidth
        // scaling leaves part of the 100 dp height uncovered.
        Image(
            painter = painterResource(
                BigRadioPlayerFragment.getBackground(
                    channelId
                )
            ),
            contentDescription = "topbar_background",
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black, Color.Transparent)
                    )
                ),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.FillWidth
        )

        //overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(
                                android.graphics.Color.parseColor("#50000000")
                            ),
                            Color(
                                android.graphics.Color.parseColor("#50000000")
                            )
                        )
                    )
                )
        ) {}

        // The 16 dp side padding applies to both the title and the tabs. Arrangement.Center
        // centers them together vertically within the 100 dp bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = MaterialTheme.typography.h6,
                color = Color.White,
                textAlign = TextAlign.Left
            )

            // Passing pagerState.currentPage here, rather than local tab state, keeps the tab
            // highlight tied to the pager.
            TabPodcast(pagerState.currentPage) { page ->
                focusManager.clearFocus()
                // Focus is cleared before the scroll starts, so an open keyboard or focused field
                // is dismissed even though the scroll finishes later.
                scope.launch {
                    // The tab's ordinal is used directly as the page index. The tab constants must
                    // therefore stay in pager order, with ordinal 0 being the page
                    // HorizontalPagerContent renders as all podcasts.
                    pagerState.scrollToPage(page.ordinal)
                }
            }
        }
    }
}
