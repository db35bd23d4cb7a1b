/*
 * Draws the podcast screens in Compose: a grid that switches between categories, auto-search
 * suggestions and search results; an episode list for one podcast; a page for a single episode;
 * and a category grid fetched from an endpoint. Each screen reads LiveData from view models with
 * observeAsState, so it redraws whenever a view model emits. The three container screens follow
 * one pattern. Each is a Scaffold with a back-button app bar that pops the back stack at most
 * once. Each also has a LaunchedEffect that scrolls to the top when the activity-scoped
 * MainAppViewModel.scrollToTop becomes true, then resets that flag to false.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.graphics.Color.parseColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.main.podcast.all_categories.AllPodcastCategoriesViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.app.ui.podcast.EpisodeAboutItem
import com.veldalio.radio.app.ui.podcast.EpisodeAboutViewModel
import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel
import com.veldalio.radio.app.ui.podcast.PodcastList
import com.veldalio.radio.network.model.PodcastCategory
import com.veldalio.radio.network.state.NetworkState
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The grid's first item is always the search bar; what follows depends on searchState. NONE shows
 * the categories, AUTOSEARCH shows suggestions and SEARCH shows results, while any other state
 * adds nothing after the bar. In AUTOSEARCH and SEARCH a spinner replaces the list while loading.
 * A null or empty list there shows NonePodcastsFound, which uses the connection state to choose
 * its message.
 */
@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalFoundationApi
@Composable
fun AllPodcasts(
    podcastCategories: List<PodcastCategory>?,
    mainColor: String,
    navHostController: NavHostController,
    viewModel: PodcastCategoriesViewModel,
    mainAppViewModel: MainAppViewModel,
    pagerState: PagerState,
    connection: NetworkState?,
) {
    val focusManager = LocalFocusManager.current
    val gridState = rememberLazyGridState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each observed value is null until its LiveData first emits, which is why the null checks
    // below test every value before use.
    val searchPodcasts = viewModel.autoSearchResult.observeAsState().value
    val searchResults = viewModel.searchResult.observeAsState().value
    val isLoading = viewModel.isLoading.observeAsState().value
    val searchState = viewModel.searchState.observeAsState().value
    val searchText = viewModel.searchBarText.observeAsState().value
    // The grid has two columns in SEARCH and one otherwise, so this span makes the search bar take
    // the whole row: 2 cells in SEARCH, 1 cell in any other state. The lambda is remembered with
    // searchState as its key, so it is rebuilt when the state changes.
    val span: (LazyGridItemSpanScope) -> GridItemSpan = remember(searchState) {
        {
            GridItemSpan(
                if (searchState != SearchState.SEARCH)
                    1
                else
                    2
            )
        }
    }
    val scrollToTop = mainAppViewModel.scrollToTop.observeAsState()
    // The effect is keyed on the flag's value, so it runs again on each change. It scrolls only
    // when the pager shows page 0; on any other page the flag stays true here.
    LaunchedEffect(scrollToTop.value) {
        if (scrollToTop.value == true && pagerState.currentPage == 0) {
            gridState.animateScrollToItem(0)
            // Resetting to false lets a later true value restart the effect; if the flag stayed
            // true, a second request would not change the key and would not scroll.
            mainAppViewModel.setScrollTop(false)
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (searchState == SearchState.SEARCH) 2 else 1),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
    ) {
        item(span = span) {
            // SearchBarItem returns a composable function, and the trailing () calls it inside
            // this grid item.
            SearchBarItem(
                searchText,
                viewModel,
                searchState,
                navHostController,
                keyboardController
            )()
        }
        when (searchState) {
            SearchState.NONE -> {
                if (podcastCategories != null) {
                    // This logs the whole category list every time the grid content is built.
                    Timber.tag("PodcastCategories").i(podcastCategories.toString())
                    // An empty list adds no items, so only the search bar appears;
                    // NonePodcastsFound is shown only when podcastCategories is null.
                    items(podcastCategories.size) {
                        // AllPodcastsCategoryContent returns a function of the item scope and the
                        // index, and it is called with the current scope and index it.
                        AllPodcastsCategoryContent(
                            podcastCategories,
                            mainColor,
                            navHostController,
                            focusManager
                        )(this, it)
                    }
                } else{
                    item {
                        NonePodcastsFound(connection)
                    }
                }
            }
            SearchState.AUTOSEARCH -> {
                // The flag is compared with true, so a null isLoading counts as not loading and
                // the list or the empty message is shown.
                if (isLoading != true) {
                    if (searchPodcasts != null && searchPodcasts.isNotEmpty()) {
                        items(searchPodcasts.size) {
                            AllPodcastsSearchContent(
                                items = searchPodcasts,
                                viewModel = viewModel,
                                navHostController = navHostController,
                                focusManager = focusManager
                            )(this, it)
                        }
                    } else {
                        item {
                            NonePodcastsFound(connection)
                        }
                    }
                } else {
                    item {
                        LoadingPodcasts(mainColor)
                    }
                }
            }
            SearchState.SEARCH -> {
                if (isLoading != true) {
                    if (searchResults != null && searchResults.isNotEmpty()) {
                        items(searchResults.size) {
                            // In SEARCH the grid uses two columns, so these results are laid out
                            // two per row, unlike the single-column suggestions.
                            AllPodcastsPodcastContent(
                                items = searchResults,
                                focusManager = focusManager,
                                navHostController = navHostController
                            )(this, it)
                        }
                    } else {
                        item {
                            NonePodcastsFound(connection)
                        }
                    }
                } else {
                    item {
                        LoadingPodcasts(mainColor)
                    }
                }
            }
            else -> {

            }
        }
    }
}

/**
 * parseColor throws IllegalArgumentException when mainColor is not a colour string it understands,
 * so any caller must pass a valid colour.
 */
@Composable
fun LoadingPodcasts(mainColor: String) {
    Box(
        modifier = Modifier
                .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color(parseColor(mainColor)),
                strokeWidth = 2.dp
        )
    }
}

@Composable
fun NonePodcastsFound(state: NetworkState? = null) {
    // AVAILABLE and the no-connection states (LOST, UNAVAILABLE) each show their own title and
    // subtitle. Null or any other state shows the AVAILABLE title with an empty subtitle.
    when(state) {
        NetworkState.AVAILABLE -> {
            PodcastErrorMessages(title = "Ingen podkaster funnet", subtitle = "Prøv en annen søketekst")
        }
        NetworkState.LOST,
        NetworkState.UNAVAILABLE -> {
            PodcastErrorMessages(title = "Ingen Internett kobling", subtitle = "Prøv å koble til nett")
        }
        else -> {
            PodcastErrorMessages(title = "Ingen podkaster funnet", subtitle = "")
        }
    }
}
/**
 * The subtitle Text and the 5 dp spacer are always drawn, even when subtitle is empty, so the
 * spacing under the title does not change.
 */
@Composable
fun PodcastErrorMessages(title: String, subtitle: String) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Text(
                text = title,
                fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
                text = subtitle,
                color = Color(parseColor("#c6c6c6"))
        )
    }
}
@Composable
fun AutoSearchLine(searchLine: String, onClick: () -> Unit) {
    // clickable comes after padding in the modifier chain, so only the area inside the 10 dp
    // padding responds to taps.
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Text(text = searchLine)
    }
}
/**
 * Shows the episodes of one podcast. Nullable text arguments become empty strings before they are
 * passed on, while id and the episode list can still be null.
 */
@Composable
fun PodcastEpisodesContainer(
        id: Int?, title: String?, author: String?, description: String?, endpoint: String?,
        image: String?, mainColor: String, navHostController: NavHostController, mainActivity: MainActivity
) {
    // The Koin view model gets endpoint as its parameter, so the episodes and favourites it
    // exposes come from that endpoint; a null endpoint is passed through unchanged.
    val model : AllPodcastViewModel = getViewModel { parametersOf(endpoint) }
    // The view model is scoped to the activity, so this screen shares the scrollToTop flag with
    // the other screens in this file.
    val mainAppViewModel: MainAppViewModel = getViewModel(viewModelStoreOwner = mainActivity)
    // This flag lives only in remember, so it is false again whenever the composable re-enters
    // composition.
    var popBackStackOnce by remember {
        mutableStateOf(false)
    }
    val lazyListState = rememberLazyListState()
    val episodeProgress = model.episodeProgress.observeAsState().value
    val episodeCompleted = model.episodeCompleted.observeAsState().value
    // The playing state is read from the music service connection's mState, so the list can mark
    // what is playing.
    val playingState = model.musicServiceConnection.mState.observeAsState().value
    val lastPlayedElement = model.lastPlayedElement.observeAsState().value
    val podcastFavorites = model.podcastFavorites.observeAsState().value
    val scrollToTop = mainAppViewModel.scrollToTop.observeAsState()
    LaunchedEffect(scrollToTop.value) {
        if (scrollToTop.value == true) {
            // Unlike AllPodcasts, this effect does not check the pager, so any true value scrolls
            // this list and clears the flag.
            lazyListState.animateScrollToItem(0)
            mainAppViewModel.setScrollTop(false)
        }
    }
    Scaffold(
            modifier = Modifier
                    .fillMaxSize(),
            topBar = {
                AppBarWithBackButton(
                        mainColor = mainColor,
                        title = title ?: "",
                        channelId = 3,
                        backButtonClick = {
                            // Guard against popping the back stack more than once on repeated taps
                            if (!popBackStackOnce) {
                                popBackStackOnce = true
                                navHostController.popBackStack()
                            }
                        }
                )
            }, content = {
        val podcastEpisodes = model.episodes.observeAsState().value
        LazyColumn(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(it),
                state = lazyListState,
        ) {
            // PodcastEpisodesLazyColumnContent returns an extension of the list scope, and (this)
            // applies it to this LazyColumn. podcastFavorites falls back to an empty list so the
            // follow state always has a list to check.
            PodcastEpisodesLazyColumnContent(
                    episodes = podcastEpisodes,
                    title = title ?: "",
                    author = author ?: "",
                    description = description ?: "",
                    image = image ?: "",
                    id = id,
                    podcastFollowed = podcastFavorites ?: emptyList(),
                    viewModel = model,
                    episodesProgress = episodeProgress,
                    mainColor = mainColor,
                    playingState = playingState,
                    episodeCompleted = episodeCompleted,
                    mainAppViewModel = mainAppViewModel,
                    lastPlayedElement = lastPlayedElement,
                    navHostController = navHostController
            )(this)
        }
    })
}

/**
 * Shows one episode through EpisodeAboutItem. A null id becomes 0 and null text becomes an empty
 * string, while url stays nullable. The Scaffold's bottom padding is passed on as paddingBottom so
 * the content can clear the bottom of the layout.
 */
@Composable
fun PodcastCurrentEpisodeContainer(
        id: Int?, title: String?, podcastTitle: String?, description: String?, date: String?,
        duration: Int, image: String?, mainColor: String, url: String?, navHostController: NavHostController, mainActivity: MainActivity
) {
    var popBackStackOnce by remember {
        mutableStateOf(false)
    }
    val mainAppViewModel: MainAppViewModel = getViewModel(viewModelStoreOwner = mainActivity)
    // Unlike the episode list, this view model is requested without parameters, so the episode
    // data reaches EpisodeAboutItem only through the arguments.
    val model : EpisodeAboutViewModel = getViewModel()
    Scaffold(
            modifier = Modifier
                    .fillMaxSize(),
            topBar = {
                AppBarWithBackButton(
                        mainColor = mainColor,
                        title = podcastTitle ?: "",
                        channelId = 3,
                        backButtonClick = {
                            // Guard against popping the back stack more than once on repeated taps
                            if (!popBackStackOnce) {
                                popBackStackOnce = true
                                navHostController.popBackStack()
                            }
                        }
                )
            },
            content = {
                val scrollToTop = mainAppViewModel.scrollToTop.observeAsState()
                val scrollState = rememberScrollState()
                LaunchedEffect(scrollToTop.value) {
                    if (scrollToTop.value == true) {
                        scrollState.animateScrollTo(0)
                        mainAppViewModel.setScrollTop(false)
                    }
                }
                EpisodeAboutItem(
                        id = id ?: 0,
                        title = title ?: "",
                        podcastTitle = podcastTitle ?: "",
                        description = description ?: "",
                        image = image ?: "",
                        duration = duration,
                        date = date ?: "",
                        paddingBottom = it.calculateBottomPadding(),
                        mainColor = Color(parseColor(mainColor)),
                        url = url,
                        scrollState = scrollState,
                        viewModel = model
                )
            })
}

/**
 * Shows a category grid loaded from endpoint. When endpoint is null, the body is empty and only
 * the app bar is drawn.
 */
@ExperimentalFoundationApi
@Composable
fun PodcastCategoriesContainer(
        title: String?, color: String, endpoint: String?,
        navHostController: NavHostController, mainActivity: MainActivity
) {
    // This view model is used here only for the shared scrollToTop flag.
    val model: MainAppViewModel = getViewModel(viewModelStoreOwner = mainActivity)
    var popBackStackOnce by remember {
        mutableStateOf(false)
    }
    // The grid state is created outside the content lambda, so the effect and PodcastList use the
    // same state object.
    val lazyGridState = rememberLazyGridState()
    Scaffold(
            modifier = Modifier
                    .fillMaxWidth(),
            topBar = {
                AppBarWithBackButton(
                        mainColor = color,
                        title = title ?: "",
                        channelId = 3,
                        backButtonClick = {
                            // Guard against popping the back stack more than once on repeated taps
                            if (!popBackStackOnce) {
                                popBackStackOnce = true
                                navHostController.popBackStack()
                            }
                        }
                )
            },
            content = {
        if (endpoint != null) {
            // The Koin view model is created with endpoint as its parameter only when endpoint is
            // not null, because the null case skips this whole block.
            val viewModel : AllPodcastCategoriesViewModel = getViewModel { parametersOf(endpoint) }
            val categories = viewModel.categories.observeAsState().value
            val scrollToTop = model.scrollToTop.observeAsState()
            LaunchedEffect(scrollToTop.value) {
                if (scrollToTop.value == true) {
                    lazyGridState.animateScrollToItem(0)
                    model.setScrollTop(false)
                }
            }
            // Nothing is drawn below the bar until categories first emits a non-null value.
            if (categories != null) {
                // The click handler comes from PodcastCategoryClickAction, which receives the nav
                // controller for handling taps on the grid.
                PodcastList(
                        modifier = Modifier.fillMaxWidth(),
                        orientation = Orientation.Vertical,
                        podcasts = categories.toList(),
                        padding = PaddingValues(10.dp),
                        lazyList = lazyGridState,
                        onClick = PodcastCategoryClickAction(navHostController)
                )
            }
        }
    })
}
