/*
 * Decides which podcast list a pager page renders and hands the chosen list the shared navigation
 * controller, main color, MainAppViewModel and pager state. Only the all-podcasts list also gets
 * the categories, the PodcastCategoriesViewModel and the connection state.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.podcast.all.AllPodcasts
import com.veldalio.radio.app.ui.podcast.mine.MinePodcastContainer
import com.veldalio.radio.network.model.PodcastCategory
import com.veldalio.radio.network.state.NetworkState

/**
 * Page content of the podcast pager: page 0 shows all podcasts, any other page the user's own.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun HorizontalPagerContent(
    page: Int,
    podcastCategories: State<List<PodcastCategory>?>,
    mainColor: String,
    navHostController: NavHostController,
    viewModel: PodcastCategoriesViewModel,
    mainAppViewModel: MainAppViewModel,
    pagerState: PagerState,
    connection: NetworkState?,
) {
    // Only index 0 is tested, so every other value falls through to the user's list, including
    // negative or out-of-range pages.
    if (page == 0) {
        // Reading podcastCategories.value inside composition makes this page recompose whenever
        // that State changes. A null list is passed through as it is.
        AllPodcasts(
            podcastCategories.value,
            mainColor,
            navHostController,
            viewModel,
            mainAppViewModel,
            pagerState,
            connection
        )
    } else {
        // This branch gets no categories, no connection state and no PodcastCategoriesViewModel.
        MinePodcastContainer(
            navHostController,
            mainColor,
            mainAppViewModel,
            pagerState
        )
    }
}
