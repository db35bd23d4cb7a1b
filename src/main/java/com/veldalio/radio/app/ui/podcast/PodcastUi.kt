/*
 * Builds the podcast section's Compose UI: an animated navigation graph of podcast routes, plus
 * the composables those screens draw. PodcastNavigation registers seven routes on one nav
 * controller. Detail routes get their data as URL-encoded query arguments, and the start screen
 * slides only when a single-episode route enters or leaves. PodcastLayoutContainer combines a
 * pager, a scaffold top bar and two view models into a tabbed layout. Episode composables read
 * WorkManager unique work named "download-<id>" and "delete-<id>", together with media session
 * state, to pick their download and play button states. Two helper functions turn a playback
 * position into remaining-time text and a progress fraction.
 */
package com.veldalio.radio.app.ui.podcast

import android.net.Uri
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.main.podcast.PodcastContainerViewModel
import com.veldalio.radio.app.ui.podcast.mine.DownloadEpisodeContainer
import org.jsoup.Jsoup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.network.state.NetworkState
import org.koin.androidx.compose.getViewModel
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.veldalio.radio.app.ui.buttons.DownloadButton
import com.veldalio.radio.app.ui.buttons.DownloadButtonState
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Episode
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.settings.podcast_manager.DownloadPodcastManager
import com.veldalio.radio.settings.utils.convertPublishedDateToRightFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.times
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.veldalio.radio.network.model.Podcast
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.work.ExistingWorkPolicy
import com.veldalio.radio.app.main.podcast.fromMillisecondsToFinishedFormat
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import timber.log.Timber

/**
 * These are the route names. The transition blocks compare destination.route against the literal
 * "podcastScreen", so changing that value here also requires changing that literal.
 */
const val PODCAST_SCREEN = "podcastScreen"

/**
 * Base of the episode-list route template. PodcastNavigation appends its arguments as a query
 * string, both when it registers the route and when it navigates there.
 */
const val PODCAST_EPISODES = "podcastEpisodes"

/**
 * Base of the single-episode route. PODCAST_SCREEN's transitions match it by the prefix
 * "podcastEpisode?". The episode-list template starts with "podcastEpisodes?", so it does not
 * share that prefix and does not trigger those slides.
 */
const val PODCAST_EPISODE = "podcastEpisode"

/**
 * Base of the all-category route, which takes an endpoint and a title.
 */
const val PODCAST_ALL_CATEGORY = "podcastAllCategory"

/**
 * Route of the follow screen; it takes no arguments.
 */
const val PODCAST_FOLLOW = "podcastFollow"

/**
 * Route of the finish-listening screen; it takes no arguments.
 */
const val PODCAST_FINISH_LISTENING = "podcastFinishListening"

/**
 * Route of the download screen; it takes no arguments.
 */
const val PODCAST_DOWNLOAD = "podcastDownload"

/**
 * Hosts the podcast navigation graph and opens a podcast's episode list whenever the container
 * view model offers one. Every route shares the same nav controller and slide distance. Each
 * transition lambda returns null unless the other side of the move is the start screen, or an
 * episode route for the start screen itself. A null result leaves the choice of animation to the
 * host.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@ExperimentalPagerApi
@Composable
fun PodcastNavigation(
    mainActivity: MainActivity,
    channelId: Int,
    mainColor: String,
    podcastContainerViewModel: PodcastContainerViewModel,
) {
    // One controller for the whole graph. It is handed to every screen so any of them can navigate
    // or pop within this graph.
    val navController = rememberAnimatedNavController()

    // Observed as Compose state, so a new non-null value recomposes this function and reaches the
    // navigation block after the host.
    val podcast = podcastContainerViewModel.podcastToBeNavigatedTo.observeAsState()

    // Only screenWidthDp is read from this configuration object, despite the variable name.
    val orientation = LocalConfiguration.current

    // Screen width in pixels, used as the slide distance of the transitions
    val screenWidth =
        (orientation.screenWidthDp * LocalDensity.current.density).toInt()

    // The start destination's route is the literal "podcastScreen". The other routes compare
    // against that literal in their transitions, so they slide only when moving to or from this
    // screen.
    AnimatedNavHost(navController = navController, startDestination = PODCAST_SCREEN) {
        composable(
            PODCAST_SCREEN,
            enterTransition = {
                when {
                    // Entering from an episode route, this screen comes in from the left: the
                    // offset is minus the full screen width. Every other origin returns null.
                    initialState.destination.route?.startsWith("$PODCAST_EPISODE?") == true ->
                        slideInHorizontally(
                            initialOffsetX = { -screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            exitTransition = {
                when {
                    // Leaving for an episode route, this screen moves out to the left while the
                    // episode slides in from the right. For the other detail routes this screen's
                    // exit is null.
                    targetState.destination.route?.startsWith("$PODCAST_EPISODE?") == true ->
                        slideOutHorizontally(
                            targetOffsetX = { -screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popEnterTransition = {
                when {
                    // Popping back from an episode slides this screen in from the left, the mirror
                    // of the episode sliding out to the right.
                    initialState.destination.route?.startsWith("$PODCAST_EPISODE?") == true ->
                        slideInHorizontally(
                            initialOffsetX = { -screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popExitTransition = {
                when {
                    // Pop exit toward an episode route uses the same leftward slide as the normal
                    // exit.
                    targetState.destination.route?.startsWith("$PODCAST_EPISODE?") == true ->
                        slideOutHorizontally(
                            targetOffsetX = { -screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            }
        ) {
            // PodcastLayoutScreen5 is called for a function value, which is then invoked with this
            // animated scope and the back stack entry.
            PodcastLayoutScreen5(channelId, mainColor, mainActivity, navController)(this, it)
        }

        // id and numberOfItems are IntType arguments without defaults, so every navigation here
        // must supply both. The string arguments fall back to "" when absent. Slides come from the
        // right, i.e. with a positive screen width, only when paired with "podcastScreen".
        composable(
            "$PODCAST_EPISODES?id={id}&title={title}&author={author}&description={description}&endpoint={endpoint}&image={image}&numberOfItems={numberOfItems}",
            arguments = listOf(
                navArgument("id") { type = NavType.IntType },
                navArgument("numberOfItems") { type = NavType.IntType },
                navArgument("title") {
                    // Title of the podcast, URL-encoded by the caller.
                    type = NavType.StringType
                    // Empty default, so a link without a title still matches this route.
                    defaultValue = ""
                },
                navArgument("author") {
                    // Author of the podcast.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("description") {
                    // Description, which PodcastNavigation strips of HTML before encoding it.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("endpoint") {
                    // Endpoint string, passed through unchanged after decoding.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("image") {
                    // Image URL of the podcast.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                }
            ),
            enterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            }
        ) { stackEntry ->
            PodcastEpisodesScreen(mainColor, navController, mainActivity)(this, stackEntry)
        }

        // Single-episode route. Here id is a string, not an Int as in the episode-list route.
        // duration is an IntType without a default, so it must always be present. PODCAST_SCREEN
        // recognises this route by its "podcastEpisode?" prefix.
        composable(
            "$PODCAST_EPISODE?id={id}&title={title}&podcastTitle={podcastTitle}&description={description}&date={date}&duration={duration}&image={image}&url={url}",
            arguments = listOf(
                navArgument("id") {
                    // Episode id kept as text.
                    type = NavType.StringType
                    // Empty default lets the route match without an id.
                    defaultValue = ""
                },
                navArgument("duration") { type = NavType.IntType },
                navArgument("title") {
                    // Episode title.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("podcastTitle") {
                    // Title of the podcast the episode belongs to.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("description") {
                    // Episode description.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("date") {
                    // Published date string.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("image") {
                    // Image URL of the episode.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                }
            ),
            enterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            }
        ) { stackEntry ->
            PodcastEpisodeScreen(mainColor, navController, mainActivity)(this, stackEntry)
        }

        // All-category route. Both arguments default to "", so navigating with just the base name
        // still resolves.
        composable(
            "$PODCAST_ALL_CATEGORY?endpoint={endpoint}&title={title}",
            arguments = listOf(
                navArgument("endpoint") {
                    // Endpoint the category screen reads its list from.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                },
                navArgument("title") {
                    // Heading for the category screen.
                    type = NavType.StringType
                    // Empty default keeps the argument optional.
                    defaultValue = ""
                }
            ),
            enterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            }
        ) { stackEntry ->
            PodcastNavigationScreen37(mainColor, navController, mainActivity)(this, stackEntry)
        }

        // Follow screen. Its slides mirror the other detail routes: in from the right when coming
        // from the start screen.
        composable(
            PODCAST_FOLLOW,
            enterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" ->
                        slideInHorizontally(
                            initialOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" ->
                        slideOutHorizontally(
                            targetOffsetX = { screenWidth },
                            animationSpec = tween(
                                durationMillis = 300
                            )
                        )
                    else -> null
                }
            }
        ) { stackEntry ->
            PodcastFollowScreen42(navController, mainColor, mainActivity)(this, stackEntry)
        }

        // Finish-listening screen, with the same right-side slides paired only with
        // "podcastScreen".
        composable(
            PODCAST_FINISH_LISTENING, enterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" -> slideInHorizontally(
                        initialOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        ),
                    )
                    else -> null
                }
            },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" -> slideOutHorizontally(
                        targetOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" -> slideInHorizontally(
                        initialOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        ),
                    )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" -> slideOutHorizontally(
                        targetOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                    else -> null
                }
            }
        ) {
            // Like the other screens, the composable returned by the call is invoked with the
            // animated scope and the entry.
            PodcastFinishListeningScreen47(mainActivity, mainColor, navController)(this, it)
        }

        // Download screen, with the same right-side slide rules.
        composable(PODCAST_DOWNLOAD, enterTransition = {
            when (initialState.destination.route) {
                "podcastScreen" -> slideInHorizontally(
                    initialOffsetX = { screenWidth },
                    animationSpec = tween(
                        durationMillis = 300
                    ),
                )
                else -> null
            }
        },
            exitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" -> slideOutHorizontally(
                        targetOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                    else -> null
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "podcastScreen" -> slideInHorizontally(
                        initialOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        ),
                    )
                    else -> null
                }
            },
            popExitTransition = {
                when (targetState.destination.route) {
                    "podcastScreen" -> slideOutHorizontally(
                        targetOffsetX = { screenWidth },
                        animationSpec = tween(
                            durationMillis = 300
                        )
                    )
                    else -> null
                }
            }
        ) {
            // Here the container is called directly instead of through a returned function. It
            // receives the same color, controller and activity.
            DownloadEpisodeContainer(mainColor, navController, mainActivity)
        }
    }

    // Open the episode list of a podcast requested from outside this graph
    if (podcast.value != null) {
        // Pops every entry above the start screen but keeps it, so the opened list sits directly
        // above the start screen and back returns there.
        navController.popBackStack(PODCAST_SCREEN, inclusive = false)
        // Builds a concrete URL for the episode-list template. Each string value goes through
        // Uri.encode so characters like & or ? cannot split the query. For example, the title
        // "Rock & Roll" becomes "Rock%20%26%20Roll". The description is reduced to plain text by
        // Jsoup before encoding. Null title, author, endpoint and image become "".
        navController.navigate(
            "$PODCAST_EPISODES?id=${podcast.value!!.id}" +
                    "&title=${Uri.encode(podcast.value!!.title ?: "")}" +
                    "&author=${Uri.encode(podcast.value!!.author ?: "")}" +
                    "&description=${Uri.encode(Jsoup.parse(podcast.value!!.description).text())}" +
                    "&endpoint=${Uri.encode(podcast.value!!.endpoint ?: "")}" +
                    "&image=${Uri.encode(podcast.value!!.imageUrl ?: "")}" +
                    "&numberOfItems=${podcast.value!!.numberOfItems}"
        )
        // Called once the navigation has been issued. This block runs on any recomposition that
        // still sees a non-null value.
        podcastContainerViewModel.reset()
    }
}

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

    // Shared by the top bar and the pager, so both see the same current page.
    val pagerState = rememberPagerState()
    // Scope handed to the top bar content for coroutine work such as pager scrolling.
    val coroutineScope = rememberCoroutineScope()

    // Used by the tap handler below and passed to the top bar.
    val focusManager = LocalFocusManager.current

    // Supplies the podcast categories and the connection state.
    val viewModel = getViewModel<PodcastCategoriesViewModel>()
    // Scoped to the activity rather than the current view model store owner
    val mainAppViewModel = getViewModel<MainAppViewModel>(viewModelStoreOwner = mainActivity)

    // Category list as state; HorizontalPagerContent receives the State object itself, not its
    // current value.
    val podcast = viewModel.podcasts.observeAsState()
    // Current network state. Reading .value here recomposes this function when connectivity
    // changes.
    val connection =
        viewModel.connection.observeAsState().value

    // Keyed on connection, so the effect restarts each time the network state changes.
    LaunchedEffect(connection) {
        // Refreshes only when the network is available and nothing has loaded yet. A list that is
        // already filled is not reloaded on reconnect.
        if (connection == NetworkState.AVAILABLE) {
            if (podcast.value.isNullOrEmpty()) {
                viewModel.refreshPodcast()
            }
        }
    }

    // A tap anywhere on the scaffold clears focus from any focused element.
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // detectTapGestures with only onTap handles plain taps.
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
                // Receives the pager state and scope so the top bar content can work with the same
                // page index as the pager.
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
                // Page count follows the number of TabPage values, so adding a tab also adds a
                // page. Each page gets the shared view models and current connection.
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

/**
 * Draws one Tab per TabPage value in enum order. Selection is compared by index and reported back
 * as the TabPage. Both colors are white, so only TabIndicator marks the selected tab. The empty
 * divider lambda removes the row's default divider.
 */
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
    // The transition targets the selected index. Changing the index animates both edges from the
    // old tab's positions to the new one's.
    val transition = updateTransition(index, label = "")
    // Left edge. Moving to a higher index, it uses the very low stiffness spring and trails.
    // Moving to a lower index, it uses medium stiffness and leads, so the edge on the side of
    // travel always moves first.
    val indicatorStart by transition.animateDp(
        transitionSpec = {
            if (initialState < targetState) {
                spring(stiffness = Spring.StiffnessVeryLow)
            } else {
                spring(stiffness = Spring.StiffnessMedium)
            }
        },
        label = ""
    ) {
        // Looks up the left position of the target tab; the index must be within tabPosition.
        tabPosition[it].left
    }

    // Right edge, with the stiffnesses swapped relative to the left edge. While moving, the
    // underline stretches toward the new tab, then contracts.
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
        // Right position of the target tab, from the same list.
        tabPosition[it].right
    }

    // Aligned to the bottom start of the row, shifted by the animated left edge. Its width is the
    // animated distance between the edges, so mid-animation widths differ from either tab.
    Box(
        Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorStart)
            .width(indicatorEnd - indicatorStart)
            .padding(4.dp)
            .fillMaxSize()
    ) {
        // The line spans the box's width, inside its 4.dp padding.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            color = Color.White
        )
    }
}

// Draws one podcast item: a clickable column with a square cover image and a title.
@Composable
fun PodcastItem(
    modifier: Modifier = Modifier,
    image: String,
    title: String,
    padding: PaddingValues = PaddingValues(5.dp),
    onClick: () -> Unit
) {
    // The caller's modifier comes first, then the padding, then clickable. The padding is
    // therefore outside the clickable area.
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(padding)
            .clickable(
                enabled = true,
                onClick = {
                    onClick()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image URL has "?h=200&ar=1x1" appended as-is, so it should not already carry a query
        // string.
        val url = image
        // Clips to rounded corners and forces a 1:1 aspect ratio from the full width.
        val imageModifier = Modifier.Companion
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .aspectRatio(1f)
        // Coil's request builder needs a Context.
        val context = LocalContext.current
        // crossfade fades the image in once it loads.
        val imageRequest = ImageRequest.Builder(context)
            .data("$url?h=200&ar=1x1")
            .crossfade(true)
        // The loading slot is empty, so nothing shows until the image arrives.
        SubcomposeAsyncImage(
            model = imageRequest.build(),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.FillWidth,
            loading = {
            }
        )
        // softWrap is false, so the title breaks only at explicit newlines. maxLines = 2 applies
        // to titles that contain one, and anything past the width ends in an ellipsis.
        Text(text = title,
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
    }
}

/**
 * One episode row: cover and title, plain-text description, published date, then a control bar
 * with play button, progress bar, remaining time and download button. Download state comes from
 * WorkManager unique work keyed by the episode id. Play state comes from the last played element
 * and the playback state. Duration arrives in seconds and is multiplied by 1000 before the time
 * helpers use it.
 */
@Composable
fun PodcastEpisodeItem(
    modifier: Modifier = Modifier,
    episode: Episode,
    podcastImage: String? = null,
    currentDuration: Int? = null,
    playingState: Int,
    lastPlayedElement: PlayableMetadata?,
    completedListenToBefore: Boolean = false,
    color: Color,
    spaceBetweenComponents: Dp = 15.dp,
    padding: PaddingValues = PaddingValues(start = 20.dp, end = 20.dp),
    transportControls: MediaControllerCompat.TransportControls? = null,
    appRepository: AppRepository,
    podcastManager: DownloadPodcastManager,
    onClick: () -> Unit,
) {
    // Needed for WorkManager and the image requests.
    val context = LocalContext.current
    // Both requests are built on every composition and handed to the download click handler, which
    // decides which one to enqueue.
    val downloadRequest = podcastManager.downloadPodcastEpisode(episode.id, episode.url)
    // Request for removing this episode's downloaded file.
    val deleteRequest = podcastManager.clearPodcastEpisodeFile(episode.id)
    // Process-wide WorkManager instance.
    val workManager = WorkManager.getInstance(context)
    // Watches the unique work "download-<id>". The list updates as that work is enqueued, runs and
    // finishes.
    val downloadWorkRequest =
        workManager.getWorkInfosForUniqueWorkLiveData("download-${episode.id}")
            .observeAsState()
    // Watches the unique work "delete-<id>" for the same episode.
    val deleteWorkRequest =
        workManager.getWorkInfosForUniqueWorkLiveData("delete-${episode.id}")
            .observeAsState()
    // Recomputed only when the observed list changes. It picks the first work info tagged
    // "downloading", or null when there is none.
    val downloadWorkInfo = remember(downloadWorkRequest.value) {
        downloadWorkRequest.value?.find { workInfo -> workInfo.tags.contains("downloading") }
    }

    // Same lookup for the delete work, using the tag "deleting".
    val deleteWorkInfo = remember(deleteWorkRequest.value) {
        deleteWorkRequest.value?.find { workInfo -> workInfo.tags.contains("deleting") }
    }

    // The whole column calls onClick. The play and download buttons inside have their own
    // handlers.
    Column(
        modifier = modifier
            .clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row with the cover and the title, both inset by the shared padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Uses the episode image if present, else the podcast image, else null data. Either
            // URL gets "?h=120&ar=1x1" appended. The cover takes a quarter of the row width, with
            // spacing on three sides but none at the start.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data(
                        if (episode.imageUrl != null) {
                            "${episode.imageUrl}" + "?h=120&ar=1x1"
                        } else if (podcastImage != null) {
                            "${podcastImage}" + "?h=120&ar=1x1"
                        } else null
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.25f)
                    .padding(
                        start = 0.dp,
                        top = spaceBetweenComponents,
                        end = spaceBetweenComponents,
                        bottom = spaceBetweenComponents
                    )
                    .clip(RoundedCornerShape(10.dp)),
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.FillWidth,
            )
            // A null title shows as an empty line.
            Text(
                text = episode.title ?: "",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Jsoup strips HTML from the description, leaving its plain text; a null description
        // becomes "".
        Text(
            text = Jsoup.parse(episode.description ?: "").text(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // Bottom padding is the spacing minus 10.dp. With the default 15.dp that gives 5.dp,
        // tightening the gap before the control bar.
        Text(
            text = "Publisert: ${convertPublishedDateToRightFormat(episode.publishedDate)}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = padding.calculateStartPadding(LayoutDirection.Ltr),
                    top = spaceBetweenComponents,
                    end = padding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = spaceBetweenComponents - 10.dp
                ),
            color = Color(android.graphics.Color.parseColor("#7f8082")),
            maxLines = 1
        )
        // Control bar. The play button is pinned to the start and the download button to the end.
        // The progress bar follows the play button and the time text follows the progress bar.
        ConstraintLayout(Modifier.fillMaxWidth()) {
            // Four references, used by the constraints below.
            val (downloadButton, textRef, playButton, progress) = createRefs()
            // Any state other than RUNNING or ENQUEUED, including no download work, falls through
            // to the file check. So a finished or failed download shows DOWNLOADED only if the
            // manager finds the file.
            val stateDownloadButton =
                if (downloadWorkInfo?.state != WorkInfo.State.RUNNING && downloadWorkInfo?.state != WorkInfo.State.ENQUEUED) {
                    // Asked on every composition, not only when the work info changes.
                    if (podcastManager.checkIfPodcastIsDownloaded(episode.id)) {
                        DownloadButtonState.DOWNLOADED
                    } else DownloadButtonState.NOT_DOWNLOADED
                } else DownloadButtonState.LOADING

            // Centered vertically at the end of the bar. The click handler receives both requests
            // and both work infos. A missing podcast image is passed as "".
            DownloadButton(
                modifier = Modifier.constrainAs(downloadButton) {
                    end.linkTo(parent.end, 0.dp)
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                },
                color = color,
                state = stateDownloadButton,
                onClick = PodcastEpisodeDownloadHandler(deleteWorkInfo, downloadRequest, workManager, episode, context, appRepository, podcastImage ?: "", downloadWorkInfo, deleteRequest)
            )
            // PodcastEpisodePlayAction returns the click lambda. PodcastEpisodePlayButton returns
            // a composable that is invoked for the icon. Both use the same last played element and
            // playing state.
            IconButton(
                onClick = PodcastEpisodePlayAction(lastPlayedElement, episode, playingState, transportControls),
                modifier = Modifier.constrainAs(playButton) {
                    start.linkTo(parent.start, 0.dp)
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                },
                content = { PodcastEpisodePlayButton(lastPlayedElement, episode, playingState)() }
            )
            // Duration in seconds becomes milliseconds; a null duration becomes 0. For example,
            // 1800 s gives 1,800,000 ms. With currentDuration 450,000 the progress is 0.25.
            val playProgress = convertCurrentTimeToProgress(
                currentTime = currentDuration,
                maxDuration = (episode.duration ?: 0) * 1000,
                listenToBefore = completedListenToBefore
            )
            // Sized at a fifth of the bar width and centered on the play button's vertical span.
            LinearProgressIndicator(
                progress = playProgress,
                modifier = Modifier.fillMaxWidth(0.2f).constrainAs(progress) {
                    start.linkTo(playButton.end, 0.dp)
                    top.linkTo(playButton.top, 0.dp)
                    bottom.linkTo(playButton.bottom, 0.dp)
                },
                color = color
            )
            // Placed after the progress bar with the same spacing used elsewhere in the row. It
            // shows remaining time, "spilt", or the full length, as chosen by
            // convertCurrentTimeToText.
            Text(
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(progress.end, spaceBetweenComponents)
                    top.linkTo(progress.top, 0.dp)
                    bottom.linkTo(progress.bottom, 0.dp)
                },
                text = convertCurrentTimeToText(
                    currentTime = currentDuration,
                    maxDuration = (episode.duration ?: 0) * 1000,
                    listenToBefore = completedListenToBefore
                ),
                color = Color(android.graphics.Color.parseColor("#7f8082")),
                maxLines = 1
            )
        }
    }
}

/**
 * About card of a podcast: the cover image with a header block (title, author,
 * follow button) next to it, and the description below.
 */
@Composable
fun PodcastAboutItem(
    title: String,
    author: String,
    description: String,
    image: String,
    follow: Boolean,
    spaceBetweenComponents: Dp = 10.dp,
    padding: PaddingValues = PaddingValues(start = 20.dp, top = 20.dp, end = 20.dp),
    onFollowClick: (Boolean) -> Unit
){
    // The outer padding has no bottom value by default, so the description ends flush with
    // whatever follows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Holds the image and the header side by side.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Separate references for the image and the header layout.
            val (imageRef, contentRef) = createRefs()
            // Needed for the image request.
            val context = LocalContext.current
            // Requests the image with "?h=320&ar=1x1" appended. It shows a round-capped spinner
            // while loading and takes 40% of the width.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context = context)
                    .data("$image?h=320&ar=1x1")
                    .crossfade(true)
                    .build(),
                loading = {
                    CircularProgressIndicator(strokeCap = StrokeCap.Round)
                },
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(imageRef){
                        // The image's placement comes from PodcastAboutItemConstraints, applied to
                        // this scope.
                        PodcastAboutItemConstraints(this)
                    }
            )

            // Header block placed next to the image
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        // The header starts at the image's top edge and begins at its end edge.
                        top.linkTo(imageRef.top)
                        start.linkTo(imageRef.end)
                    }
            ) {
                // References for title, author and follow button, stacked in that order.
                val (text, authorRef, topRef) = createRefs()

                // Title up to two lines, indented from the image by the spacing.
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .constrainAs(text) {
                            // The title anchors the stack. The author and follow button align to
                            // its start.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start, margin = spaceBetweenComponents)
                        }
                )

                // Author on one line, ellipsized.
                Text(
                    text = author,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .constrainAs(authorRef) {
                            // Sits one spacing below the title.
                            top.linkTo(text.bottom, margin = spaceBetweenComponents)
                            start.linkTo(text.start)
                        }
                )

                // Passes the current follow flag and the caller's callback unchanged. The button
                // decides what Boolean it reports.
                FollowButton(
                    followed = follow,
                    followClick= onFollowClick,
                    modifier = Modifier
                        .constrainAs(topRef) {
                            // Sits one spacing below the author.
                            top.linkTo(authorRef.bottom, margin = spaceBetweenComponents)
                            start.linkTo(authorRef.start)
                        }
                )
            }

        }
        // The description sits below the image row with double spacing: 20.dp with the default
        // 10.dp.
        Text(
            text = description,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2 * spaceBetweenComponents)
        )
    }
}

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

    // Header, optional description, then a horizontal podcast list, stacked from the top.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier) {

        // Header layout holding the title and, when there are more items, the "All" button.
        ConstraintLayout(Modifier
            .fillMaxWidth()
            .padding(paddingText)
        ) {
            // Both references are created even when the button is not drawn.
            val (podcastTitle, tvAllCategoryButton) = createRefs()

            // The title gets no bottom padding when the button is shown and 12.dp otherwise. For
            // example, numberOfItems 25 with 10 podcasts loaded gives 0.dp plus the button.
            Text(text = title,
                Modifier
                    .padding(bottom = if (numberOfItems > podcasts.size) 0.dp else 12.dp)
                    .constrainAs(podcastTitle) {
                        // Decides whether the title ends at the button or at the parent's end.
                        this.podcastTitleConstraints(numberOfItems, podcasts, tvAllCategoryButton)
                    },  //end constrain
                fontSize = 20.sp, fontWeight = FontWeight.Bold
            )

            // The button appears only when the total count exceeds the loaded list. Equal counts,
            // or more loaded than counted, hide it.
            if (numberOfItems > podcasts.size) {

                // mainColor goes through parseColor, which throws IllegalArgumentException for a
                // string it cannot parse.
                val colors = ButtonDefaults.textButtonColors(
                    contentColor = Color(android.graphics.Color.parseColor(mainColor))
                )

                // Calls the caller's handler; navigation is left to the caller.
                TextButton(
                    onClick = {
                        onAllCategoryClick()
                    },
                    modifier = Modifier.constrainAs(tvAllCategoryButton) {
                        // Constraints come from allCategoryConstraints below.
                        this.allCategoryConstraints()
                    }, colors = colors
                )
                {
                    // The label inside the button.
                    allCategoryLabel(mainColor)
                }
            } //end if
        }

        // A blank or whitespace-only description adds nothing.
        if (description.isNotBlank()) {
            // Uses the same horizontal padding as the header.
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingText),
                color = Color(android.graphics.Color.parseColor("#7f8082")),
                fontSize = 16.sp
            )
        }

        // Always horizontal here, since the orientation is left at its default. The click passes
        // the chosen podcast to the caller.
        PodcastList(modifier = Modifier.fillMaxWidth(),
            podcasts = podcasts,
            onClick = { podcast ->
                onClick(podcast)
            }
        )
    }

}

/**
 * Label of the all-category button: the text "All " followed by an arrow icon tinted with
 * mainColor. The color is parsed again here, with the same exception for invalid strings.
 */
@Composable
private fun allCategoryLabel(mainColor: String) {

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(text = "All ",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        Icon(Icons.Default.ArrowForward,
            null,
            tint = Color(android.graphics.Color.parseColor(mainColor)),
            modifier = Modifier.padding(start = 4.dp)
        )


    }
}

/**
 * Only the list's size is read. With more items than loaded, the title spans from the parent's
 * start to the button's start. Otherwise it spans the whole parent.
 */
private fun ConstrainScope.podcastTitleConstraints(
    numberOfItems: Int,
    podcasts: List<Any>,
    tvAllCategoryButton: ConstrainedLayoutReference
) {

    // Uses the same test as PodcastListBox, so title constraints and button visibility always
    // agree.
    when {
        numberOfItems > podcasts.size -> {

            // Keeps the title from overlapping the button.
            this.linkTo(
                start = parent.start,
                end = tvAllCategoryButton.start
            )

        }
        else -> {
            // No button, so the title may use the full width.
            this.linkTo(
                start = parent.start,
                end = parent.end
            )
        }
    }
}

/**
 * Links all four sides of the button to the parent. With the default bias this centres it within
 * the header.
 */
private fun ConstrainScope.allCategoryConstraints() {
    // Start, top, end and bottom all point at the parent.
    this.linkTo(
        start = parent.start,
        top = parent.top,
        end = parent.end,
        bottom = parent.bottom
    )
}

// Podcast list composables that lay podcasts out in a horizontal row or a vertical grid.
@Composable
fun PodcastList(modifier: Modifier = Modifier, orientation: Orientation = Orientation.Horizontal, podcasts: List<Podcast>, padding: PaddingValues = PaddingValues(), lazyList: LazyGridState? = null, onClick: (Podcast) -> Unit) {
    // Chooses the layout by orientation. Horizontal ignores padding and lazyList, which only the
    // vertical grid uses.
    when (orientation) {
        // Horizontal row of podcasts.
        Orientation.Horizontal -> {
            // remember(onClick) keeps the same wrapper lambda as long as the caller passes the
            // same onClick instance.
            HorizontalPodcastList(modifier, podcasts, remember(onClick) { { podcast: Podcast -> onClick(podcast) } })
        }
        // Two-column grid of podcasts.
        Orientation.Vertical -> {
            // Passes the optional grid state and the per-item padding through.
            VerticalPodcastList(modifier, podcasts, lazyList, padding, remember(onClick) { { podcast: Podcast -> onClick(podcast) } })
        }
    }
}

/**
 * A leading spacer, then one entry per index in podcasts.
 */
@Composable
private fun HorizontalPodcastList(modifier: Modifier = Modifier, podcasts: List<Podcast>, onClick: (Podcast) -> Unit) {
    // Lazy row: entries are composed as they scroll into view.
    LazyRow(
        modifier = modifier,
    ) {
        // Leading spacer in front of the first podcast.
        item {
            // 16.dp gap before the first item.
            Spacer(modifier = Modifier.size(16.dp))
        }
        // Each index is drawn by the Item of a HorizontalPodcastListItem built from the list and
        // the callback.
        items(podcasts.size) { index -> with(HorizontalPodcastListItem(podcasts, onClick)) { Item(index) } }
    }
}

/**
 * Uses the caller's grid state when given, so the caller can keep or read the scroll position.
 * Otherwise it keeps its own.
 */
@Composable
private fun VerticalPodcastList(modifier: Modifier = Modifier, podcasts: List<Podcast>, lazyList: LazyGridState? = null, padding: PaddingValues, onClick: (Podcast) -> Unit) {
    // A fresh remembered state applies only when no state is passed in.
    val s = lazyList ?: rememberLazyGridState()

    // Always two fixed columns, whatever the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        state = s,
    ) {
        // An empty list renders a single spacer instead of no items.
        if (podcasts.isNotEmpty()) {
            // Each podcast is drawn by VerticalPodcastItem with the shared padding and click
            // callback.
            items(podcasts) { podcast -> VerticalPodcastItem(podcast, padding, onClick) }
        } else {
            // Placeholder shown when there are no podcasts
            item { Spacer(modifier = Modifier.size(16.dp)) }
        }
    }
}

/**
 * Full episode page: cover with episode and podcast titles, a play/pause button, a row with
 * download button, date and duration, then the description. Play state comes from the view model's
 * last played element and session state. Download state comes from WorkManager unique work keyed
 * by id, as in PodcastEpisodeItem. duration is passed unscaled to convertCurrentTimeToText,
 * whereas PodcastEpisodeItem multiplies its seconds by 1000 first.
 */
@Composable
fun EpisodeAboutItem(
    id: Int,
    title: String,
    podcastTitle: String,
    description: String,
    image: String,
    duration: Int,
    date: String,
    spaceBetweenComponents: Dp = 20.dp,
    paddingBottom: Dp = 20.dp,
    mainColor: Color,
    url: String?,
    scrollState: ScrollState? = null,
    viewModel: EpisodeAboutViewModel
) {
    // Needed for WorkManager and the image request.
    val context = LocalContext.current

    // Which item the player last played; compared against this id below.
    val lastPlayedElement = viewModel.lastPlayedElement.observeAsState().value
    // Playback state, compared with the PlaybackStateCompat constants.
    val playingState = viewModel.musicServiceConnection.mState.observeAsState().value

    // Work requests for this episode and the progress of its download and delete work
    val downloadRequest = viewModel.podcastManager.downloadPodcastEpisode(id, url ?: "")
    // Passed to the download click handler along with the download request.
    val deleteRequest = viewModel.podcastManager.clearPodcastEpisodeFile(id)
    // Process-wide WorkManager instance.
    val workManager = WorkManager.getInstance(context)
    // Same unique work name format as PodcastEpisodeItem, so both views show the same download.
    val downloadInfos = workManager
        .getWorkInfosForUniqueWorkLiveData("download-$id").observeAsState().value
    // Unique delete work for this id.
    val deleteInfos = workManager
        .getWorkInfosForUniqueWorkLiveData("delete-$id").observeAsState().value
    // First download work tagged "downloading", recomputed only when the list changes.
    val downloadInfo = remember(downloadInfos) {
        downloadInfos?.find { workInfo ->
            workInfo.tags.contains("downloading")
        }
    }
    // First delete work tagged "deleting".
    val deleteInfo = remember(deleteInfos) {
        deleteInfos?.find { workInfo ->
            workInfo.tags.contains("deleting")
        }
    }


    // The whole page scrolls. A caller-supplied scroll state lets the caller keep or read the
    // position.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState ?: rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top block with the cover and the titles.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents)
        ) {
            //Create refs
            val (episodeImage, titleRef) = createRefs()

            // Cover at 40% width, with "?h=320&ar=1x1" appended to the URL and a spinner while
            // loading.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data("$image?h=320&ar=1x1")
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(episodeImage) {
                        // The cover is pinned to the top start.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                loading = {
                    CircularProgressIndicator()
                },
                contentScale = ContentScale.FillWidth
            )


            // The title block starts at the cover's top and end.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        top.linkTo(episodeImage.top)
                        start.linkTo(episodeImage.end)
                    }
            ) {
                // Episode title above the podcast title.
                val (titleTextRef, podcastTitleRef) = createRefs()

                // Indented from the cover by the spacing.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = spaceBetweenComponents)
                        .constrainAs(titleTextRef) {
                            // First line of the title block.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                )

                // Indented the same way as the episode title.
                Text(
                    text = podcastTitle,
                    modifier = Modifier
                        .padding(start = spaceBetweenComponents)
                        .constrainAs(podcastTitleRef) {
                            // Sits directly under the episode title.
                            top.linkTo(titleTextRef.bottom)
                            start.linkTo(parent.start)
                        }
                )
            }
        }

        // Play/pause button. The click logic and the label below test the same conditions, so they
        // must be changed together.
        Button(
            onClick = {
                if ((lastPlayedElement is EpisodePlayableMetadata && lastPlayedElement.episodeId == id)) {
                    // This episode is current. Playing or buffering pauses it. None or paused
                    // plays it again by media id "episode-<id>". Any other state does nothing.
                    // transportControls may be null, in which case nothing is sent.
                    if (playingState == PlaybackStateCompat.STATE_PLAYING || playingState == PlaybackStateCompat.STATE_BUFFERING) {
                        viewModel.musicServiceConnection.transportControls?.pause()
                    } else if (playingState == PlaybackStateCompat.STATE_NONE || playingState == PlaybackStateCompat.STATE_PAUSED) {
                        // Media id format "episode-<id>", also used when another item is current.
                        viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                            "episode-$id", null
                        )
                    }
                } else {
                    // A different item, or nothing, was last played, so this episode starts.
                    viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                        "episode-$id", null
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents),
            colors = ButtonDefaults.buttonColors(mainColor)
        ) {

            // Default label, also used whenever another item is current.
            var buttonString = "SPILL AV EPISODE"

            // The label changes only when this episode is the current one.
            if ((lastPlayedElement is EpisodePlayableMetadata && lastPlayedElement.episodeId == id)) {
                // Stopped or paused: offers to play.
                if (playingState == PlaybackStateCompat.STATE_NONE || playingState == PlaybackStateCompat.STATE_PAUSED) {
                    buttonString = "SPILL AV EPISODE"
                } else if (playingState == PlaybackStateCompat.STATE_BUFFERING) {
                    // Buffering label.
                    buttonString = "VENT LASTER..."

                } else if (playingState == PlaybackStateCompat.STATE_PLAYING) {
                    // Playing: offers to pause.
                    buttonString = "PAUSE"
                }
            }

            // The label is white, drawn on the mainColor button.
            Text(buttonString, color = Color.White)
        }

        // Row with the download button, date and duration.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // References for the button, the date text and the duration text.
            val (downloadButtonRef, dateTextRef, durationRef) = createRefs() //TODO, LAg rader som bytter position ved endring med downloadButtonContainer og casting av kanal

            // RUNNING or ENQUEUED download work shows LOADING. Otherwise the manager's file check
            // decides between DOWNLOADED and NOT_DOWNLOADED.
            val downloadButtonState = if (downloadInfo?.state == WorkInfo.State.RUNNING) {
                // A running download shows LOADING.
                DownloadButtonState.LOADING
            } else if (downloadInfo?.state == WorkInfo.State.ENQUEUED) {
                // Queued work also shows LOADING.
                DownloadButtonState.LOADING
            } else if (viewModel.podcastManager.checkIfPodcastIsDownloaded(id)) {
                // The file check runs on each composition once no download work is active.
                DownloadButtonState.DOWNLOADED
            } else {
                // No active work and no file on disk.
                DownloadButtonState.NOT_DOWNLOADED
            }

            // Horizontal padding is the spacing minus 10.dp: 10.dp with the default 20.dp. The
            // handler receives duration / 1000, e.g. 1,800,000 becomes 1800.
            DownloadButton(
                modifier = Modifier
                    .padding(
                        spaceBetweenComponents - 10.dp,
                        0.dp,
                        spaceBetweenComponents - 10.dp,
                        0.dp
                    )
                    .constrainAs(downloadButtonRef) {
                        // Pinned to the top start of the row.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                color = mainColor,
                state = downloadButtonState,
                onClick = EpisodeAboutDownloadClickHandler(deleteInfo, downloadRequest, workManager, id, context, viewModel, url, description, duration / 1000, date, title, image, downloadInfo, deleteRequest)
            )

            // A null formatted date shows only the "Publisert: " prefix.
            Text(
                "Publisert: " + (convertPublishedDateToRightFormat(
                    date
                ) ?: ""),
                modifier = Modifier
                    .constrainAs(dateTextRef) {
                        // Follows the download button and is centered on its height.
                        start.linkTo(downloadButtonRef.end, spaceBetweenComponents)
                        top.linkTo(downloadButtonRef.top)
                        bottom.linkTo(downloadButtonRef.bottom)
                    }
            )

            // currentTime is null and listenToBefore is false, so this always shows the full
            // formatted duration.
            Text(convertCurrentTimeToText(null, duration, false), modifier = Modifier.constrainAs(durationRef) {
                // Pinned to the end of the row, inset by the spacing.
                end.linkTo(parent.end, spaceBetweenComponents)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        }



        //TODO REMOVE THIS AND DISPLAY AS HTML, See additional tags
        //TODO, Display image
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(spaceBetweenComponents, spaceBetweenComponents, spaceBetweenComponents, 0.dp)
        )

        // Bottom gap after the description, 20.dp by default.
        Spacer(modifier = Modifier.height(paddingBottom))

    }
}

/**
 * With no current position, it returns "spilt" if the episode was completed before, or else the
 * full length. With a position, it reports time left: under 60,000 ms gives "<1 min gjenstår". For
 * example, max 1,800,000 and current 1,770,000 leave 30,000 ms and take that branch, while current
 * 600,000 leaves 1,200,000 ms, formatted with " gjenstår".
 */
fun convertCurrentTimeToText(currentTime: Int?, maxDuration: Int, listenToBefore: Boolean) : String {
    // A null position means no saved playback point for this episode.
    return if (currentTime == null) {
        // Completed episodes show "spilt" instead of a length.
        if (listenToBefore) {
            "spilt"
        } else {
            // Not started: the whole duration.
            fromMillisecondsToFinishedFormat(maxDuration)
        }
    } else {
        // A position past maxDuration makes this negative, which still takes the "<1 min" branch.
        val timeLeft = maxDuration - currentTime

        // 60,000 ms is one minute.
        if (timeLeft < 60000) {
            "<1 min gjenstår"
        } else {
            "${fromMillisecondsToFinishedFormat(timeLeft)} gjenstår"
        }
    }
}

/**
 * Returns the played fraction for the progress bar. With no position it is 1 for a completed
 * episode and 0 otherwise. With a position it equals currentTime / maxDuration, e.g. 450,000 of
 * 1,800,000 gives 0.25.
 */
fun convertCurrentTimeToProgress(currentTime: Int?, maxDuration: Int, listenToBefore: Boolean) : Float {
    // No position: the bar is full or empty depending on completion.
    if (currentTime == null) {

        // Completed before: full bar.
        if (listenToBefore) {
            return 1f
        } else {
            // Never played: empty bar.
            return 0f
        }
    } else {
        // Time left in milliseconds, used by the log and the formula below.
        val timeLeft = maxDuration - currentTime

       // The logged ratio is the fraction remaining: 0.75 in the example, the complement of the
       // returned 0.25.
       Timber.tag("FloatValueLetsSeeIFITsRightr").i("timeleft: $timeLeft, maxDuration:$maxDuration " + (timeLeft.toFloat() / maxDuration.toFloat()))
        // (max - (max - current)) / max simplifies to current / max, computed in Float.
        return (maxDuration.toFloat() - timeLeft.toFloat()) / maxDuration.toFloat()
    }
}
