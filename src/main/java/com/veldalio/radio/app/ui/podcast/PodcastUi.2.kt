package com.veldalio.radio.app.ui.podcast

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.state.NetworkState
import org.koin.androidx.compose.getViewModel

// Sets up the view models, the pager state and the scaffold with its top bar and pages.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PodcastLayoutContainer(
    channelId: Int,
    mainColor: String,
    title: String = "Podkast",
    mainActivity: MainActivity,
    navHostController: NavHostController,
) {

    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current

    val viewModel = getViewModel<PodcastCategoriesViewModel>()
    // Scoped to the activity rather than the current view model store owner
    val mainAppViewModel = getViewModel<MainAppViewModel>(viewModelStoreOwner = mainActivity)

    // Handed to the pages as State rather than its value, so each page reads the current list when
    // it recomposes.
    val podcast = viewModel.podcasts.observeAsState()
    val connection =
        viewModel.connection.observeAsState().value

    // Reruns whenever the network state changes. Podcasts are fetched only when the connection is
    // available and nothing has loaded yet (null or empty), so regaining a connection after being
    // offline loads the list once without refetching data already shown.
    LaunchedEffect(connection) {
        if (connection == NetworkState.AVAILABLE) {
            if (podcast.value.isNullOrEmpty()) {
                viewModel.refreshPodcast()
            }
        }
    }

    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // A tap anywhere in the scaffold clears focus. Keyed on Unit, so the gesture detector
            // is not restarted on recomposition.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            TopAppBar(
                modifier = Modifier
                    .height(100.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(0.dp)
            )
            {
                // Gets the same pager state and coroutine scope that the pager below uses.
                TopAppBarRowContent(
                    channelId = channelId,
                    mainColor = mainColor,
                    title = title,
                    pagerState = pagerState,
                    focusManager = focusManager,
                    scope = coroutineScope
                )
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The page count follows the TabPage entries, so adding an entry adds a page.
                HorizontalPager(
                    count = TabPage.values().size,
                    state = pagerState
                ) { page ->
                    HorizontalPagerContent(
                        page = page,
                        podcastCategories = podcast,
                        mainColor = mainColor,
                        navHostController = navHostController,
                        viewModel = viewModel,
                        mainAppViewModel = mainAppViewModel,
                        pagerState = pagerState,
                        connection = connection
                    )
                }
            }
        }
    )
}
