/*
 * Builds the Compose screens of the "mine" podcast section: a main list of navigation rows
 * followed by the latest episodes, and three sub-screens for followed podcasts, unfinished
 * episodes and downloads. Each screen gets its view model through Koin's getViewModel and turns
 * LiveData into Compose state with observeAsState, so new emissions cause recomposition. Every
 * screen also watches MainAppViewModel.scrollToTop: when it becomes true, the list animates to the
 * top and the flag is set back to false, so the shared flag works as a one-shot signal. The
 * sub-screens share a guard that lets their back button pop the navigation stack only once.
 */
package com.veldalio.radio.app.ui.podcast.mine

import android.app.Application
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.main.podcast.downloaded.DownloadedViewModel
import com.veldalio.radio.app.main.podcast.finish_listening.FinishListeningViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.app.ui.podcast.PodcastList
import org.koin.androidx.compose.getViewModel

/**
 * Main "mine" list: navigation rows first, then one row per latest episode. Scroll-to-top is
 * honoured only while the pager shows page 1. The effect is keyed on the flag alone, so a change
 * of page does not rerun it.
 */
@Composable
fun MinePodcastContainer(navHostController: NavHostController, color: String, mainAppViewModel: MainAppViewModel, pagerState: PagerState){
    val model = getViewModel<MinePodcastViewModel>()
    val lazyListState = rememberLazyListState()
    val show = mainAppViewModel.scrollToTop.observeAsState()
    LaunchedEffect(show.value) {
        if(show.value == true && pagerState.currentPage == 1) {
            lazyListState.animateScrollToItem(index = 0, 0)
            // Resetting the flag lets a later true start the effect again, because LaunchedEffect
            // restarts only when its key changes.
            mainAppViewModel.setScrollTop(false)
        }
    }
    val entries = model.latestEpisodes.observeAsState()
    val state by model.musicServiceConnection.mState.observeAsState()
    val prgs = model.episodeProgress.observeAsState()
    val compl = model.episodeCompleted.observeAsState()
    val lastplayed = model.lastPlayedElement.observeAsState()
    LazyColumn(modifier = Modifier.fillMaxWidth(), state = lazyListState) {
        // Called with the LazyListScope itself, so it adds whatever list entries it defines. The
        // next three helpers are instead called inside item blocks and receive that item's scope.
        MinePodcastFollowItem(navHostController)(this)
        item {
            MinePodcastDoneItem(navHostController)(this)
        }
        item {
            MinePodcastDownloadedItem(navHostController)(this)
        }
        item {
            MinePodcastHeaderFour()
        }
        // The value is null until the LiveData first emits; only then are episode rows added. The
        // !! depends on this check, which reads the same snapshot value in the same composition.
        if(!entries.value.isNullOrEmpty()){
            items(entries.value!!.size){
                // Each row gets the whole episode list plus its index, together with the progress,
                // completion, playback-state and last-played values, which may be null.
                MinePodcastItemContent(entries.value!!, prgs.value, color, state, compl.value, model, mainAppViewModel, lastplayed.value, navHostController)(this, it)
            }
        }
    }
}

/**
 * Full-width clickable row at least 48dp tall with 10dp padding. It places a 25dp leading icon,
 * the title and a 14dp trailing arrow. All three are vertically centred by linking their top and
 * bottom to the parent.
 */
@Composable
fun MinePodcastRow(title : String, icon : ImageVector, onClick : () -> Unit){
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = { onClick() }
        ), contentAlignment = Alignment.TopStart) {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(10.dp)) {
            val(imgEp, titleL, icIcon) = createRefs()
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier
                .size(25.dp)
                .constrainAs(imgEp) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, 0.dp)
                })

            Text(
                text = title,
                modifier = Modifier.constrainAs(titleL) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(imgEp.end, 20.dp)
                    end.linkTo(icIcon.start, 20.dp)
                    // fillToConstraints sizes the title to the space between the two icons, minus
                    // the 20dp margins on each side, so a long title stays clear of the arrow.
                    width = Dimension.fillToConstraints

                },
                fontSize = 16.sp,
            )
            Icon(
                imageVector = Icons.Default.ArrowForwardIos,
                contentDescription = null,
                Modifier
                    .size(14.dp)
                    .constrainAs(icIcon) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, 0.dp)
                    }
            )
        }
    }
}


/**
 * Followed-podcasts screen: a vertical PodcastList fed by the view model, with a back-button app
 * bar. Its scroll-to-top handling has no page condition, unlike the main list.
 */
@Composable
fun PodcastFollowContainer(navHostController: NavHostController, color: String, mainActivity: MainActivity){
    val viewModel = getViewModel<PodcastFollowContainerViewModel>()
    val pagerState = rememberLazyGridState()

    // Scoped to the activity, so this is the same MainAppViewModel instance whose flag the other
    // screens reset.
    val mainAppViewModel = getViewModel<MainAppViewModel>(viewModelStoreOwner = mainActivity)
    val show = mainAppViewModel.scrollToTop.observeAsState()
    LaunchedEffect(show.value) {
        if(show.value == true) {
            pagerState.animateScrollToItem(index = 0, 0)
            mainAppViewModel.setScrollTop(false)
        }
    }
    // Remembered across recompositions. Taps after the first pop are ignored, so repeated taps
    // cannot pop further back-stack entries.
    var popBackStackOnce by remember { mutableStateOf(false) }
    Scaffold(topBar = {
        AppBarWithBackButton(mainColor = color, title = "Følger", channelId = 3){
            if (!popBackStackOnce) {
                popBackStackOnce = true
                navHostController.popBackStack()
            }
        }
    }) {
        val entries = viewModel.podcast.observeAsState()
        PodcastList(
            podcasts = (entries.value ?: listOf()).toList(),
            orientation = Orientation.Vertical,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                PodcastFollowNavigateAction(navHostController)(it)
            },
            padding = PaddingValues(10.dp),
            lazyList = pagerState,
        )
    }
}

/**
 * Shows the episodes the user has started listening to
 */
@Composable
fun FinishListeningContainer(application : Application, color : String, navHostController: NavHostController, mainActivity: MainActivity){
    // Scoped to the activity so the scroll-to-top flag is shared with the other screens; the
    // FinishListeningViewModel below uses the default owner.
    val mainAppViewModel = getViewModel<MainAppViewModel>(viewModelStoreOwner = mainActivity)
    val viewModel = getViewModel<FinishListeningViewModel>()
    var popBackStackOnce by remember { mutableStateOf(false) }
    val stateLazyColumn = rememberLazyListState()
    Scaffold(modifier = Modifier.fillMaxWidth(), topBar = {
        AppBarWithBackButton(mainColor = color, title = "Hør ferdig", channelId = 3) {
            if (!popBackStackOnce) {
                popBackStackOnce = true
                navHostController.popBackStack()
            }
        }
    }) {
        // Unlike the other screens, the flag is observed inside the Scaffold content lambda, so
        // the effect belongs to that content's composition.
        val show = mainAppViewModel.scrollToTop.observeAsState()
        LaunchedEffect(show.value) {
            if(show.value == true) {
                stateLazyColumn.animateScrollToItem(index = 0, 0)
                mainAppViewModel.setScrollTop(false)
            }
        }
        val entries = viewModel.episodeToBeContinued.observeAsState()
        val prgs = viewModel.episodeProgress.observeAsState()
        val compl = viewModel.episodeCompleted.observeAsState()
        val state by viewModel.musicServiceConnection.mState.observeAsState()
        val lastPlayed = viewModel.lastPlayedElement.observeAsState()
        // The list body comes from FinishListeningLazyColumn, which receives the observed values
        // unchanged, including nulls before the first emission.
        LazyColumn(modifier = Modifier.fillMaxSize(), content = FinishListeningLazyColumn(entries.value, prgs.value, color, state, compl.value, viewModel, mainAppViewModel, lastPlayed.value, navHostController), state = stateLazyColumn)
    }
}

/**
 * Shows the list of episodes downloaded by the user
 */
@Composable
fun DownloadEpisodeContainer(color: String, navHostController: NavHostController, mainActivity: MainActivity){
    var popBackStackOnce by remember { mutableStateOf(false) }
    val viewModel = getViewModel<DownloadedViewModel>()
    // Main app View Model to activate the scroll to top
    val mainAppViewModel = getViewModel<MainAppViewModel>(viewModelStoreOwner = mainActivity)
    val lazyListState = rememberLazyListState()
    val show = mainAppViewModel.scrollToTop.observeAsState()
    LaunchedEffect(show.value) {
        if(show.value == true) {
            lazyListState.animateScrollToItem(index = 0, 0)
            mainAppViewModel.setScrollTop(false)
        }
    }
    val entries = viewModel.downloadedEpisodes.observeAsState()
    // Progress, completion and last-played data come from getter functions on this view model
    // rather than properties. The LiveData each one returns is what gets observed.
    val prgs = viewModel.getEpisodeProgress().observeAsState()
    val compl = viewModel.getEpisodeCompleted().observeAsState()
    // Kept as a State object rather than a delegated value; its .value is read when the list
    // content is built.
    val state = viewModel.musicServiceConnection.mState.observeAsState()
    val lastplayed = viewModel.getLastPlayedElement().observeAsState()
    Scaffold(modifier = Modifier.fillMaxWidth(), topBar = {
        AppBarWithBackButton(mainColor = color, title = "Lastet ned", channelId = 3){
            if (!popBackStackOnce) {
                popBackStackOnce = true
                navHostController.popBackStack()
            }
        }
    }) {
        // rememberDownloadEpisodeListContent builds the LazyColumn content lambda from the current
        // values, so new emissions yield a list built from the new data.
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = lazyListState, content = rememberDownloadEpisodeListContent(entries.value, prgs.value, color, state.value, compl.value, viewModel, mainAppViewModel, lastplayed.value, navHostController))
    }

}
