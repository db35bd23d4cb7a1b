package com.veldalio.radio.app.ui.podcast

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TabPodcast(selectedTabIndex: Int, onSelectedTab: (t: TabPage) -> Unit) {
    TabRow(
        backgroundColor = Color.Transparent,
        selectedTabIndex = selectedTabIndex,
        indicator = { tabPositions -> TabIndicator(tabPositions, selectedTabIndex) },
        divider = {},
        tabs = {
            TabPage.values().forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedTabIndex,
                    onClick = { onSelectedTab(tab) },
                    text = { Text(tab.tabText) },
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White,
                )
            }
        }
    )
}

// Underline that slides between tab positions; left and right edges animate separately.
@Composable
fun TabIndicator(tabPosition: List<TabPosition>, index: Int) {
    val transition = updateTransition(index, label = "")
    val indicatorStart by transition.animateDp(
        transitionSpec = {
            if (initialState < targetState) {
                // Moving right, the left edge follows slowly while the right edge below leads, so
                // the bar stretches toward the new tab and then shrinks. Moving left, the two
                // stiffnesses swap.
                spring(stiffness = Spring.StiffnessVeryLow)
            } else {
                spring(stiffness = Spring.StiffnessMedium)
            }
        },
        label = ""
    ) {
        // Throws if index is not a valid position in tabPosition.
        tabPosition[it].left
    }

    val indicatorEnd by transition.animateDp(
        transitionSpec = {
            if (initialState < targetState) {
                spring(stiffness = Spring.StiffnessMedium)
            } else {
                spring(stiffness = Spring.StiffnessVeryLow)
            }
        },
        label = ""
    ) {
        tabPosition[it].right
    }

    Box(
        Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorStart)
            .width(indicatorEnd - indicatorStart)
            .padding(4.dp)
            .fillMaxSize()
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            color = Color.White
        )
    }
}
