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

/**
 * These are the route names. The transition blocks compare destination.route against the literals
 * "podcastScreen" and "podcastEpisode", so changing a value here also requires changing those
 * literals.
 */
const val PODCAST_SCREEN = "podcastScreen"

const val PODCAST_EPISODES = "podcastEpisodes"

const val PODCAST_EPISODE = "podcastEpisode"

const val PODCAST_ALL_CATEGORY = "podcastAllCategory"

const val PODCAST_FOLLOW = "podcastFollow"

const val PODCAST_FINISH_LISTENING = "podcastFinishListening"

const val PODCAST_DOWNLOAD = "podcastDownload"

/**
 * This hosts the podcast navigation graph, starting at the podcast screen. It also watches
 * podcastToBeNavigatedTo so a podcast chosen elsewhere opens its episode list inside this graph.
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
    val navController = rememberAnimatedNavController()

    // This is null until the LiveData holds a value. Null means no podcast is waiting to be
    // opened.
    val podcast = podcastContainerViewModel.podcastToBeNavigatedTo.observeAsState()

    // screenWidthDp is in dp. Multiplying by density gives pixels, for example 360 dp at density
    // 3.0 gives 1080 px.
    val orientation = LocalConfiguration.current

    // Screen width in pixels, used as the slide distance of the transitions
    val screenWidth =
        (orientation.screenWidthDp * LocalDensity.current.density).toInt()

    // PODCAST_SCREEN is the start destination, which makes it the base the back stack is popped
    // down to below.
    AnimatedNavHost(navController = navController, startDestination = PODCAST_SCREEN) {
        // The podcast screen slides out to the left and back in from the left, using a negative
        // offset. The other destinations slide in from and out to the right, using a positive
        // offset. Together these give a push/pop look.
        composable(
            PODCAST_SCREEN,
            enterTransition = {
                when (initialState.destination.route) {
                    "podcastEpisode" ->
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
                when (targetState.destination.route) {
                    "podcastEpisode" ->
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
                when (initialState.destination.route) {
                    "podcastEpisode" ->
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
                when (targetState.destination.route) {
                    "podcastEpisode" ->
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
            // The podcast screen is the only destination given channelId. Every screen receives
            // navController so it can navigate further within this graph.
            PodcastLayoutScreen5(channelId, mainColor, mainActivity, navController)(this, it)
        }

        // id and numberOfItems are IntType with no default, so every navigation to this route must
        // supply both as numbers. The string arguments default to "" and may be omitted.
        composable(
            "$PODCAST_EPISODES?id={id}&title={title}&author={author}&description={description}&endpoint={endpoint}&image={image}&numberOfItems={numberOfItems}",
            arguments = listOf(
                navArgument("id") { type = NavType.IntType },
                navArgument("numberOfItems") { type = NavType.IntType },
                navArgument("title") {
                    // With defaultValue set, a missing argument is read as an empty string rather
                    // than failing the match.
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("author") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("description") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("endpoint") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("image") {
                    type = NavType.StringType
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

        // Here the episode id is a StringType that defaults to "", unlike the Int id used by the
        // episodes route.
        composable(
            "$PODCAST_EPISODE?id={id}&title={title}&podcastTitle={podcastTitle}&description={description}&date={date}&duration={duration}&image={image}&url={url}",
            arguments = listOf(
                navArgument("id") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("duration") { type = NavType.IntType },
                navArgument("title") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("podcastTitle") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("description") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("date") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("image") {
                    type = NavType.StringType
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

        // Both endpoint and title are optional and default to "".
        composable(
            "$PODCAST_ALL_CATEGORY?endpoint={endpoint}&title={title}",
            arguments = listOf(
                navArgument("endpoint") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("title") {
                    type = NavType.StringType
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

        // The follow, finish-listening and download routes take no arguments.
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
            PodcastFinishListeningScreen47(mainActivity, mainColor, navController)(this, it)
        }

        // As with the other destinations, the slide runs only when the other side of the
        // transition is the podcast screen. Returning null anywhere else leaves the host's default
        // transition in place.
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
            DownloadEpisodeContainer(mainColor, navController, mainActivity)
        }
    }

    // Open the episode list of a podcast requested from outside this graph
    if (podcast.value != null) {
        // Drop every destination above the podcast screen but keep that screen itself. The episode
        // list then sits directly on top of it, so Back returns to the podcast screen instead of
        // to whatever was open before. It also makes the origin of the navigation "podcastScreen",
        // which gets the slide transition.
        navController.popBackStack(PODCAST_SCREEN, inclusive = false)
        // Every string value is passed through Uri.encode because it may contain '&', '?', '=' or
        // spaces that would otherwise split or break the query. For example, the title "News &
        // Talk" becomes "News%20%26%20Talk". The Int values id and numberOfItems need no encoding.
        // The description is reduced to plain text with Jsoup first, so HTML markup does not end
        // up in the route.
        navController.navigate(
            "$PODCAST_EPISODES?id=${podcast.value!!.id}" +
                    "&title=${Uri.encode(podcast.value!!.title)}" +
                    "&author=${Uri.encode(podcast.value!!.author)}" +
                    "&description=${Uri.encode(Jsoup.parse(podcast.value!!.description).text())}" +
                    "&endpoint=${Uri.encode(podcast.value!!.endpoint)}" +
                    "&image=${Uri.encode(podcast.value!!.imageUrl)}" +
                    "&numberOfItems=${podcast.value!!.numberOfItems}"
        )
        // The check above runs on every recomposition. If the request were not cleared, the same
        // non-null value would pop the stack and navigate again each time.
        podcastContainerViewModel.reset()
    }
}
